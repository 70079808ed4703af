/*
 * Handles a main-menu click by opening CreditsActivity without any extras.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

class CreditsClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	CreditsClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The application context builds the intent, but the menu activity itself launches it.
		Intent creditsIntent = new Intent(
				activity.getApplicationContext(),CreditsActivity.class);
		activity.startActivity(creditsIntent);
	}
}
