package com.google.android.vending.licensing;

/**
 * Stand-in for the store's licence check callback (a licence server, not rebuilt here).
 */
public interface LicenseCheckerCallback {
	void allow(int reason);

	void dontAllow(int reason);
}
