package cz.dorrador.Annelids;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Edits the default preferences, cz.dorrador.Annelids_preferences, which StartGameListener reads.
 */
public class SettingsActivity extends PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
