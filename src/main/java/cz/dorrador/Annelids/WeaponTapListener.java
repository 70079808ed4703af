package cz.dorrador.Annelids;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the weapon list that no weapon took clear the weapon info.
 */
class WeaponTapListener implements View.OnTouchListener {

	final WormActivity activity;

	WeaponTapListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.selectedWeaponView = null;
			activity.weaponNameView.setText("");
			activity.weaponDescriptionView.setText("");
		}
		// Not consumed, so the list still scrolls.
		return false;
	}
}
