package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import br.com.Zenlara.tv.FastApp;

/**
 * The guide's programme reminders ("lembretes"), kept in the preferences file of that name: one
 * entry per reminder, key Reminder.getKey() (channel|start millis), value the programme title.
 * The guide screen attaches the application on create; FavoriteClickListener toggles entries and
 * GuideActivity.updateScheduleButton reads them.
 */
public final class Favorites {
    public static final String PREFS = "lembretes";

    /** The application, set by attach(); null before the guide has been opened. */
    public static volatile FastApp app;

    private Favorites() {
    }

    /** Remembers the application behind context, so prefs() can open the reminders file. */
    public static void attach(Context context) {
        Context application = context.getApplicationContext();
        if (application instanceof FastApp) {
            app = (FastApp) application;
        }
    }

    public static SharedPreferences prefs() {
        FastApp application = app;
        if (application == null) {
            throw new IllegalStateException("Favorites.attach was not called");
        }
        return application.getSharedPreferences(PREFS, 0);
    }
}
