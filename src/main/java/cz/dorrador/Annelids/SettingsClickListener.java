/*
 * Handles a main-menu click by opening SettingsActivity without any extras.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	SettingsClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent settingsIntent = new Intent(
				activity.getApplicationContext(),SettingsActivity.class);
		activity.startActivity(settingsIntent);
	}
}
