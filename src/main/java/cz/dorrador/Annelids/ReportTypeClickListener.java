/*
 * Opens the follow-up dialog for the chosen report type.
 */
package cz.dorrador.Annelids;

import android.content.DialogInterface;

class ReportTypeClickListener implements DialogInterface.OnClickListener {
	
	final ReportDialog dialog;
	
	ReportTypeClickListener(ReportDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Position 0 opens the rendering report and position 1 the free-text report, while any
		// other position does nothing.
		switch(which) {
		case 0:
			(new RenderBugReportDialog())
				.show(this.dialog.getActivity().getSupportFragmentManager(), "report_render");
			break;
		case 1:
			(new OtherBugReportDialog())
				.show(this.dialog.getActivity().getSupportFragmentManager(), "report_other");
			break;
		}
	}
}
