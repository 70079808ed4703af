/*
 * Handles a main-menu click by opening AnnelidsActivity with the extra
 * cz.dorrador.Annelids.NewGame set to false.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

class ContinueGameClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	ContinueGameClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent continueGameIntent = new Intent(
				activity.getApplicationContext(),AnnelidsActivity.class);
		// GameListItemClickListener sends true under this same key when joining a game, so
		// AnnelidsActivity can tell the two launches apart by it.
		continueGameIntent.putExtra("cz.dorrador.Annelids.NewGame", false);
		activity.startActivity(continueGameIntent);
	}
}
