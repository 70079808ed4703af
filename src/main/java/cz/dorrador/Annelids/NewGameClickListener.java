/*
 * Handles a main-menu click by opening NewGameActivity without any extras.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

class NewGameClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	NewGameClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent newGameIntent = new Intent(
				activity.getApplicationContext(),NewGameActivity.class);
		activity.startActivity(newGameIntent);
	}
}
