package cz.dorrador.Annelids;

import java.util.TimerTask;

/**
 * Runs on a timer thread, so scanning stays off the UI thread.
 */
class GameDiscoveryTask extends TimerTask {
	
	final JoinGameActivity activity;
	
	GameDiscoveryTask(JoinGameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final DiscoveredGame[] currentGames = Annelids.scanTick();
		//insert the games into the adapter
		//(different thread, must post to ui thread)
		activity.runOnUiThread(new GameListRefreshTask(this, currentGames));
	}
}
