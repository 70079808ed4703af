package cz.dorrador.Annelids;

import android.view.MotionEvent;
import android.view.View;

/**
 * Shows the name and description of a touched weapon, in the list or in a slot, and remembers
 * it as the selected weapon.
 */
class WeaponTouchInfoListener implements View.OnTouchListener {

	final WormActivity activity;

	WeaponTouchInfoListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.selectedWeaponView = (WeaponImageView)v;
		WeaponType wt = activity.selectedWeaponView.getWeaponType();
		activity.weaponNameView.setText(wt.getName());
		activity.weaponDescriptionView.setText(wt.getDescription());
		// Not consumed, so a long press still starts the drag.
		return false;
	}
}
