package unnamed;

import android.content.SharedPreferences;

/** App-wide state FastApp.onCreate sets up: the "ajustes" settings every screen reads. */
public final class AppState {
    /** The "ajustes" preferences; set by FastApp.onCreate before any screen runs. */
    public static SharedPreferences prefs;

    private AppState() {
    }
}
