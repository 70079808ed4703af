/*
 * Replaces the adapter's whole contents with one scan result on the UI thread, where
 * GameDiscoveryTask posts it.
 */
package cz.dorrador.Annelids;

class GameListRefreshTask implements Runnable {
	
	final GameDiscoveryTask task;
	final DiscoveredGame[] games;
	
	GameListRefreshTask(GameDiscoveryTask task, DiscoveredGame[] games) {
		this.task = task;
		this.games = games;
	}

	@Override
	public void run() {
		// Clearing first keeps only the latest scan in the list, in scan order.
		task.activity.gamesAdapter.clear();
		for(DiscoveredGame g : games)
			task.activity.gamesAdapter.add(g);
	}
}
