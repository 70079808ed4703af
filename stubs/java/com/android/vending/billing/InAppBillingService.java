package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the store's in-app billing (a billing service, not rebuilt here). Nothing is
 * owned and a purchase screen ends unpaid; only a test's own call to setOwned marks an item
 * owned.
 */
public class InAppBillingService {
	public static final String ACTION_PURCHASE = "com.android.vending.billing.PURCHASE";

	public static boolean isOwned(Context context, String sku) {
		return context.getSharedPreferences("com.android.vending.billing", 0).getBoolean(sku, false);
	}

	public static void setOwned(Context context, String sku) {
		context.getSharedPreferences("com.android.vending.billing", 0).edit().putBoolean(sku, true).commit();
	}

	/** The store's purchase screen for sku, to be started for a result. */
	public static Intent getBuyIntent(String sku) {
		return new Intent(ACTION_PURCHASE).putExtra("sku", sku);
	}
}
