package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import br.com.Zenlara.tv.FastApp;

/**
 * The activity-lifecycle callbacks FastApp registers, one job per kind:
 * 0 ({@link #tracker}) gives each activity ThemeManager's mode before it is created;
 * 1 keeps FastApp.currentActivity on the resumed activity (null while none is);
 * 2 stops the PingScheduler heartbeat while no activity is started and restarts it when one starts;
 * 3 keeps CrashReporter.lastScreen on the last activity created or resumed.
 */
public final class LifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /** Kind 0, registered right after ThemeManager.applyMode. */
    public static final LifecycleTracker tracker = new LifecycleTracker((byte) 0);

    public final byte kind;
    /** Kind 2: activities started and not yet stopped. */
    private int started;
    /** Kind 2: true while the heartbeat is held back because nothing is started. */
    private boolean pingsStopped;

    public LifecycleTracker(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        // Before onCreate, so the activity is built in the right mode instead of being recreated.
        if (kind == 0) {
            ThemeManager.applyTo(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (kind == 0 && Build.VERSION.SDK_INT < 29) {
            // onActivityPreCreated is only called from Android 10 on.
            ThemeManager.applyTo(activity);
        } else if (kind == 3) {
            // Also set on create, so a screen that fails before it resumes is still named.
            CrashReporter.lastScreen = activity.getClass().getSimpleName();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (kind == 2) {
            // Counts over all activities; in a switch the next activity starts before the previous
            // one stops, so the count does not fall to zero in between.
            started++;
            // Posts only when coming back from zero after a stop; the very first start leaves
            // pingsStopped false and posts nothing.
            if (started == 1 && pingsStopped) {
                pingsStopped = false;
                Handler handler = PingScheduler.handler;
                // Removing first leaves a single ping pending instead of queuing a second.
                handler.removeCallbacks(PingScheduler.pingRunnable);
                handler.post(PingScheduler.pingRunnable);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (kind == 1) {
            FastApp.currentActivity = activity;
        } else if (kind == 3) {
            CrashReporter.lastScreen = activity.getClass().getSimpleName();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Cleared only while this activity is still the current one, so a newer resumed activity
        // is never dropped.
        if (kind == 1 && FastApp.currentActivity == activity) {
            FastApp.currentActivity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard stops an unmatched stop from driving the count negative.
        if (kind == 2 && started > 0) {
            started--;
            if (started == 0) {
                // Drops the pending ping; the next first start posts it again.
                pingsStopped = true;
                PingScheduler.handler.removeCallbacks(PingScheduler.pingRunnable);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // No kind keeps anything in the saved state.
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (kind == 1 && FastApp.currentActivity == activity) {
            FastApp.currentActivity = null;
        }
    }
}
