package ales.veluscek.dez;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen started from the MainActivity menu. The preferences in R.xml.settings are
 * stored in the default SharedPreferences, where MainActivity and the widgets read them.
 */
public class SettingsActivity extends PreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings);
	}
}
