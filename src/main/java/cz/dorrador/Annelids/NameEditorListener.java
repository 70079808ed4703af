package cz.dorrador.Annelids;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Stores the typed name in the slot when the editor's action is taken.
 */
class NameEditorListener implements TextView.OnEditorActionListener {

	final WormActivity activity;

	NameEditorListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		activity.slotConfiguration.setName(v.getText().toString());
		// Not consumed, so the keyboard still closes.
		return false;
	}
}
