package cz.dorrador.Annelids;

import android.content.DialogInterface;

/**
 * Serves as the cancel handler for the rendering bug dialog, whose dialog simply closes when it is
 * clicked.
 */
class RenderBugCancelListener implements DialogInterface.OnClickListener {
	
	final RenderBugReportDialog dialog;
	
	RenderBugCancelListener(RenderBugReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Do nothing
	}
}
