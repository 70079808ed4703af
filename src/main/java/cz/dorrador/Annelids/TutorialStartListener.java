package cz.dorrador.Annelids;

import android.content.Intent;
import android.view.View;

/**
 * Opens the worm editor's help, as its first visit does.
 */
class TutorialStartListener implements View.OnClickListener {

	final WormActivity activity;

	TutorialStartListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Keeps the editor alive through the stop the help causes.
		activity.helpShown = true;
		activity.startActivity(new Intent(activity, TutorialWormActivity.class));
	}
}
