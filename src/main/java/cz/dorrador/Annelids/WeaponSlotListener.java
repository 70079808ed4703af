package cz.dorrador.Annelids;

/**
 * A weapon dropped on slot k becomes slot k's weapon in the edited slot configuration.
 */
class WeaponSlotListener implements WeaponDropListener {

	final WormActivity activity;

	WeaponSlotListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWeaponDropped(WeaponImageView view, WeaponType type) {
		for (int k = 0; k < activity.slotViews.length; k++) {
			if (activity.slotViews[k] == view) {
				activity.slotConfiguration.getWeaponTypes()[k] = type.getID();
			}
		}
	}
}
