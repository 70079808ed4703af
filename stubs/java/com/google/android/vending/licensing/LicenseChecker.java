package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for the store's licence check (a licence server, not rebuilt here): it always
 * refuses.
 */
public class LicenseChecker {
	/** The reason given with every refusal: the server answered that the app is not licensed. */
	public static final int NOT_LICENSED = 0x0231;

	public LicenseChecker(Context context) {
	}

	public void checkAccess(LicenseCheckerCallback callback) {
		callback.dontAllow(NOT_LICENSED);
	}
}
