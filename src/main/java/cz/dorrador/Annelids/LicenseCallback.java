package cz.dorrador.Annelids;

import com.google.android.vending.licensing.LicenseCheckerCallback;

/**
 * Takes the licence check's answer for one item: allowed makes the item available, refused marks
 * the check failed and tells the waiting callback that the item is not available.
 */
class LicenseCallback implements LicenseCheckerCallback {

	final BillingHelper helper;
	final int item;
	final ResultCallback callback;

	LicenseCallback(BillingHelper helper, int item, ResultCallback callback) {
		this.helper = helper;
		this.item = item;
		this.callback = callback;
	}

	@Override
	public void allow(int reason) {
		helper.setLicenseCheckFailed(false);
		helper.setPurchaseState(item, 1);
	}

	@Override
	public void dontAllow(int reason) {
		helper.setLicenseCheckFailed(true);
		callback.onResult(item, true);
	}
}
