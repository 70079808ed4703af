/*
 * Handles a main-menu click by opening JoinGameActivity without any extras.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

class JoinGameClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	JoinGameClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent joinGameIntent = new Intent(
				activity.getApplicationContext(),JoinGameActivity.class);
		activity.startActivity(joinGameIntent);
	}
}
