package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import br.com.Zenlara.tv.FastApp;
import br.com.Zenlara.tv.GuideActivity;
import br.com.Zenlara.tv.R;

/**
 * The guide's programme reminders ("lembretes"), kept in the preferences file of that name: one
 * entry per reminder, key Reminder.getKey() (channel|start millis), value the programme title.
 * FastApp attaches the application and sets the stored reminders' alarms on start (scheduleStored);
 * FavoriteClickListener toggles entries and their alarms, and GuideActivity.updateScheduleButton
 * reads them. When a programme starts while the app runs, remind tells the user on the screen in
 * front and offers its channel (CallbackTask2 kind 15), and the reminder is cleared.
 */
public final class Favorites {
    public static final String PREFS = "lembretes";

    /** The application, set by attach(); null before the app has started. */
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

    /**
     * Main-looper handler: alarms and remind run on the UI thread, where remind can show a dialog.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /** The alarm posted for each reminder key. */
    private static final Map<String, Runnable> alarms = new HashMap<>();

    /** At app start: attaches, then sets the alarm of each stored reminder yet to start; a past one is cleared. */
    public static void scheduleStored(Context context) {
        attach(context);
        long now = System.currentTimeMillis();
        for (Map.Entry<String, ?> entry : prefs().getAll().entrySet()) {
            String key = entry.getKey();
            // lastIndexOf takes the last bar, so a channel name holding a bar still splits
            // correctly.
            int bar = key.lastIndexOf('|');
            // A tail that is not a number throws NumberFormatException and ends the whole scan.
            long start = Long.parseLong(key.substring(bar + 1));
            // Only a start after now gets an alarm; a start equal to now counts as past and is
            // removed.
            if (start > now) {
                schedule(new Reminder(key.substring(0, bar), String.valueOf(entry.getValue()), start), true);
            } else {
                prefs().edit().remove(key).apply();
            }
        }
    }

    /** Sets (on) or cancels the reminder's alarm, which goes off at the programme's start. */
    public static void schedule(Reminder reminder, boolean on) {
        // Any earlier alarm for this key is cancelled first, so one reminder never has two alarms
        // posted.
        Runnable alarm = alarms.remove(reminder.getKey());
        if (alarm != null) {
            handler.removeCallbacks(alarm);
        }
        if (on) {
            alarm = () -> remind(reminder);
            alarms.put(reminder.getKey(), alarm);
            // Clamped at zero: a start 5 s in the past posts with a 0 ms delay and fires on the
            // next loop.
            handler.postDelayed(alarm, Math.max(0, reminder.startTime - System.currentTimeMillis()));
        }
    }

    /**
     * The programme starts: the screen in front shows its title with the channel, offering to watch
     * it there (CallbackTask2 kind 15), and the reminder is cleared (the guide in front updates its panel's
     * button). With no screen in front, it
     * waits half a minute for one.
     */
    static void remind(Reminder reminder) {
        Activity activity = FastApp.currentActivity;
        if (activity == null) {
            // Reposts the runnable kept in alarms, so schedule with on false can still cancel the
            // retry.
            handler.postDelayed(alarms.get(reminder.getKey()), 30_000L);
            return;
        }
        // Removed from the map and the file before the dialog, so a later app start does not
        // schedule it again.
        alarms.remove(reminder.getKey());
        prefs().edit().remove(reminder.getKey()).apply();
        if (activity instanceof GuideActivity) {
            ((GuideActivity) activity).reminderWentOff(reminder);
        }
        DialogOption watch = new DialogOption(activity.getString(R.string.indisponivel_sugestao, reminder.channel), null, false, 0,
                new CallbackTask2(activity, reminder, (byte) 15), 28);
        TrackMenu.showOptionsDialog(activity, reminder.title, Collections.singletonList(watch),
                activity.getString(R.string.lembrete_agora, reminder.channel), 16);
    }

    public static SharedPreferences prefs() {
        FastApp application = app;
        // Fails fast when attach has not run, instead of opening the file through a null
        // application.
        if (application == null) {
            throw new IllegalStateException("Favorites.attach was not called");
        }
        // Mode 0 is Context.MODE_PRIVATE.
        return application.getSharedPreferences(PREFS, 0);
    }
}
