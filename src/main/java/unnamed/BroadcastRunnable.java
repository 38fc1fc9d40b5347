package unnamed;

import android.app.Activity;
import android.widget.Toast;

import br.com.Zenlara.tv.FastApp;

/**
 * Main-looper notices, by kind. 2: a phone left, so the current StateProvider gets the remaining
 * phone-audio list. 7: the sleep timer's warning a minute before the end ("Desliga em %d min").
 * 8: the sleep timer ran out, so the app's activities are finished.
 */
public final class BroadcastRunnable implements Runnable {
    public final byte kind;

    public BroadcastRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                StateProvider provider = ConnectServer.currentProvider();
                // With no current provider the notice is dropped.
                if (provider != null) {
                    provider.setPhoneAudios(CollectionUtils.toList(ConnectServer.phoneSessions.values()));
                }
                return;
            }
            case 7: {
                Activity activity = FastApp.currentActivity;
                long left = SleepTimer.endTimeMillis - System.currentTimeMillis();
                // An end time of 0 means no timer is set; a time already past shows nothing.
                if (activity == null || SleepTimer.endTimeMillis == 0 || left <= 0) {
                    return;
                }
                // Whole minutes rounded up, so the warning a minute before reads 1.
                int minutes = (int) ((left + 59999L) / 60000L);
                Toast.makeText(activity, activity.getString(2131820600, minutes), Toast.LENGTH_LONG).show();
                return;
            }
            case 8: {
                // Cleared first, so a warning that runs later finds no timer and stays silent.
                SleepTimer.endTimeMillis = 0;
                Activity activity = FastApp.currentActivity;
                if (activity != null) {
                    // Finishes this activity and those below it in the task, closing the app's
                    // screens.
                    activity.finishAffinity();
                }
                return;
            }
            default:
                // Any other kind is a programming error; it fails on the main looper when run.
                throw new IllegalStateException("BroadcastRunnable kind " + this.kind);
        }
    }
}
