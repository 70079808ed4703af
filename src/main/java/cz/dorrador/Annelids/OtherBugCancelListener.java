/*
 * Serves as the cancel button handler for the free-text bug report. It does nothing, so the dialog
 * simply closes.
 */
package cz.dorrador.Annelids;

import android.content.DialogInterface;

class OtherBugCancelListener implements DialogInterface.OnClickListener {
	
	final OtherBugReportDialog dialog;
	
	OtherBugCancelListener(OtherBugReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {	
	}
}
