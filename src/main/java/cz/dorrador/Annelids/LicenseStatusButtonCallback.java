/*
 * Waits for a positive result and then posts LicenseStatusUiUpdater, so the button is changed only
 * on the UI thread.
 */
package cz.dorrador.Annelids;

import android.widget.Button;

class LicenseStatusButtonCallback implements ResultCallback {
	
	final MainMenuActivity activity;
	final Button button;
	
	LicenseStatusButtonCallback(MainMenuActivity activity, Button button) {
		this.activity = activity;
		this.button = button;
	}

	@Override
	public void onResult(int requestCode, boolean result) {
		// A false result leaves the button untouched.
		if(result)
			activity.runOnUiThread(
					new LicenseStatusUiUpdater(this));
	}
}
