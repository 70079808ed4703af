/*
 * Builds the whole screen from one TextView with the credits string, using no layout resource and
 * no other controls.
 */
package cz.dorrador.Annelids;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the credits text.
 */
public class CreditsActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView credits = new TextView(this);
		credits.setText(R.string.text_credits);
		setContentView(credits);
	}
}
