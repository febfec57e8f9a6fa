package co.selnevia.puzzle;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the application's default SharedPreferences, the ones Settings writes and
 * Puzzler.readSettings reads, for the life of the process.
 */
public class CustomSharedPreferences {

	static SharedPreferences prefs;

	public static void init(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
	}
}
