/*
 * Handles a tap on a discovered game. An incompatible game gets a toast saying whether it is older
 * or newer than the local build. A compatible game is joined by starting AnnelidsActivity for a
 * result.
 */
package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class GameListItemClickListener implements AdapterView.OnItemClickListener {
	
	final JoinGameActivity activity;
	
	GameListItemClickListener(JoinGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
		DiscoveredGame dg = activity.gamesAdapter.getItem(position);
		if(!dg.compatible) {
			// An equal version cannot reach this line as incompatible unless compatible is set
			// some other way, and such a case gets the "new" message.
			if(dg.gameVersion < Annelids.getGameVersion()) {
				Toast.makeText(activity, R.string.text_join_game_incompatible_old, Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(activity, R.string.text_join_game_incompatible_new, Toast.LENGTH_LONG).show();
			}
		} else {
			Intent joinIntent = new Intent(activity.getApplicationContext(),AnnelidsActivity.class);
			joinIntent.putExtra("cz.dorrador.Annelids.NewGame", true);
			joinIntent.putExtra("cz.dorrador.Annelids.DiscoveredGame.addr", dg.addr);
			joinIntent.putExtra("cz.dorrador.Annelids.SlotConfiguration", activity.slotConfiguration);
			// Request code 2 marks the join result, while 1 is used for the worm editor.
			activity.startActivityForResult(joinIntent, 2);
		}
	}
}
