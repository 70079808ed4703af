package cz.dorrador.Annelids;

import android.view.View;

/**
 * Starts the purchase of item 2, the hidden weapons.
 */
class PurchaseClickListener implements View.OnClickListener {

	final WormActivity activity;

	PurchaseClickListener(WormActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.getGameHelper().startPurchase(2);
	}
}
