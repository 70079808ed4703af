/*
 * Shows a newly made HelpDialogFragment on each click, through the given MainMenuActivity's
 * support fragment manager, under the tag "help".
 */
package cz.dorrador.Annelids;

import android.view.View;

class MainHelpClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	MainHelpClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		(new HelpDialogFragment()).show(activity.getSupportFragmentManager(), "help");
	}
}
