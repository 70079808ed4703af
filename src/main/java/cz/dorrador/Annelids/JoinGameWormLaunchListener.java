/*
 * Opens WormActivity to edit the joining player's worm, passing the activity's current slot
 * configuration.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

class JoinGameWormLaunchListener implements View.OnClickListener {
	
	final JoinGameActivity activity;
	
	JoinGameWormLaunchListener(JoinGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent wormIntent = new Intent(activity.getApplicationContext(),WormActivity.class);
		wormIntent.putExtra("cz.dorrador.Annelids.SlotConfiguration", activity.slotConfiguration);
		// Request code 1 identifies the worm-editor result, which WormActivity returns under the
		// same SlotConfiguration key.
		activity.startActivityForResult(wormIntent, 1);
	}
}
