package cz.dorrador.Annelids;

/**
 * Told when a weapon is placed on a WeaponImageView.
 */
interface WeaponDropListener {
	void onWeaponDropped(WeaponImageView view, WeaponType type);
}
