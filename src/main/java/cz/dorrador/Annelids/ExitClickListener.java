package cz.dorrador.Annelids;

import android.view.View;

/**
 * OK in the worm editor: returns the edited slot configuration and closes the editor.
 */
class ExitClickListener implements View.OnClickListener {

	final WormActivity activity;

	ExitClickListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.returnSlotConfiguration();
		activity.finish();
	}
}
