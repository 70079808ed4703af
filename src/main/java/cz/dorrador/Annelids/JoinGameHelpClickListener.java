/*
 * Shows the join-game help dialog under the fragment tag "help".
 */
package cz.dorrador.Annelids;

import android.view.View;

class JoinGameHelpClickListener implements View.OnClickListener {
	
	final JoinGameActivity activity;
	
	JoinGameHelpClickListener(JoinGameActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		(new JoinGameHelpDialog(activity))
			.show(activity.getSupportFragmentManager(), "help");		
	}
}
