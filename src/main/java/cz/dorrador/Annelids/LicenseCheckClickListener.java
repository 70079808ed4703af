/*
 * Handles a tap on the licence-check button. It shows a failure toast if the licence check failed,
 * and otherwise starts purchase 1 through the game helper.
 */
package cz.dorrador.Annelids;

import android.view.View;
import android.widget.Toast;

class LicenseCheckClickListener implements View.OnClickListener {
	
	final MainMenuActivity activity;
	
	LicenseCheckClickListener(MainMenuActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.getGameHelper().isLicenseCheckFailed())
			Toast.makeText(activity, R.string.text_license_check_fail, Toast.LENGTH_LONG).show();
		else
			activity.getGameHelper().startPurchase(1);
	}
}
