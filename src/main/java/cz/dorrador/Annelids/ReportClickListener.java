package cz.dorrador.Annelids;

import android.view.View;

/**
 * Opens the report-type chooser under the fragment tag "report".
 */
class ReportClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	ReportClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		(new ReportDialog()).show(activity.getSupportFragmentManager(), "report");
	}
}
