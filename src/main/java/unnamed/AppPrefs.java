package unnamed;

import android.content.SharedPreferences;

/**
 * The "ajustes" preferences under the name the search history and subtitle code read them by;
 * FastApp.onCreate sets it to the same instance as AppState.prefs.
 */
public final class AppPrefs {
    /** The "ajustes" preferences (same object as AppState.prefs). */
    public static SharedPreferences prefs;

    /**
     * No instances; prefs stays null until FastApp.onCreate sets it.
     */
    private AppPrefs() {
    }
}
