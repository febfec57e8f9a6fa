package co.selnevia.puzzle;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import co.selnevia.agnesmonicawallpapergame.R;

/**
 * Purpose - the grid size choice, stored under "listPref" for Puzzler.readSettings.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
	}
}
