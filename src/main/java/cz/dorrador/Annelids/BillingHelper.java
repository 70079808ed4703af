package cz.dorrador.Annelids;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.vending.billing.InAppBillingService;
import com.google.android.vending.licensing.LicenseChecker;

/**
 * Knows which items the player has: 0 (no ads), 1 (network play) and 2 (hidden weapons), each
 * in state 1 once bought and 0 before. The paid edition, package cz.dorrador.Annelids, gets
 * network play through the licence check; the demo edition buys every item in the store.
 */
class BillingHelper {

	static final String[] ITEMS = { "no_ads", "network_play", "hidden_weapons" };

	/** Purchase of item i is started with request code REQUEST_PURCHASE + i. */
	static final int REQUEST_PURCHASE = 1000;

	final Activity activity;

	BillingHelper(Activity activity) {
		this.activity = activity;
		for (int i = 0; i < ITEMS.length; i++) {
			if (InAppBillingService.isOwned(activity, ITEMS[i])) setPurchaseState(i, 1);
		}
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("cz.dorrador.Annelids_billing", 0);
	}

	static int purchaseStateOf(int item, Context context) {
		return prefs(context).getInt("item" + item, 0);
	}

	int getPurchaseState(int item) {
		return purchaseStateOf(item, activity);
	}

	void setPurchaseState(int item, int state) {
		prefs(activity).edit().putInt("item" + item, state).commit();
	}

	boolean isAnnelidsPackage() {
		return "cz.dorrador.Annelids".equals(activity.getPackageName());
	}

	boolean isLicenseCheckFailed() {
		return prefs(activity).getBoolean("license_check_failed", false);
	}

	void setLicenseCheckFailed(boolean failed) {
		prefs(activity).edit().putBoolean("license_check_failed", failed).commit();
	}

	/**
	 * Calls back onResult(item, true) when the item is not available: not bought, and in the paid
	 * edition refused by the licence check.
	 */
	void checkLicense(int item, ResultCallback callback) {
		if (getPurchaseState(item) == 1) return;
		if (isAnnelidsPackage()) {
			new LicenseChecker(activity).checkAccess(new LicenseCallback(this, item, callback));
		} else {
			callback.onResult(item, true);
		}
	}

	void startPurchase(int item) {
		activity.startActivityForResult(InAppBillingService.getBuyIntent(ITEMS[item]), REQUEST_PURCHASE + item);
	}

	/**
	 * Returns true when the result answers one of this helper's purchases.
	 */
	boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		int item = requestCode - REQUEST_PURCHASE;
		if (item < 0 || item >= ITEMS.length) return false;
		if (resultCode == Activity.RESULT_OK && InAppBillingService.isOwned(activity, ITEMS[item])) {
			setPurchaseState(item, 1);
		}
		return true;
	}

	void dispose() {
	}
}
