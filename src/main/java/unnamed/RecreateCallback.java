package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * androidx.core ActivityRecreator.LifecycleCheckCallbacks look-alike: watches the activity being
 * recreated and, when it pauses after being destroyed without having started again, queues its
 * onStop through {@link ActivityRestarter#queueStopIfNeeded}.
 */
public final class RecreateCallback implements Application.ActivityLifecycleCallbacks {
    /** Token of the activity being recreated, set on the main thread once the recreate starts. */
    public Object recreatingToken;

    /**
     * The watched activity; it is cleared when that activity is destroyed, so this callback stops
     * holding a reference to it.
     */
    private Activity activity;

    /**
     * Taken at construction because the activity field is null by the time onActivityPaused hands
     * it to queueStopIfNeeded.
     */
    private final int recreatingHashCode;

    private boolean started = false;

    private boolean destroyed = false;

    private boolean stopQueued = false;

    public RecreateCallback(Activity aboutToRecreate) {
        this.activity = aboutToRecreate;
        this.recreatingHashCode = aboutToRecreate.hashCode();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Started again means the recreate finished normally and no stop is needed.
        if (this.activity == activity) {
            this.started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // A stop is queued at most once. It is queued only after the watched activity was
        // destroyed without starting again, and only when queueStopIfNeeded returns true.
        if (this.destroyed && !this.stopQueued && !this.started
                && ActivityRestarter.queueStopIfNeeded(this.recreatingToken, this.recreatingHashCode, activity)) {
            this.stopQueued = true;
            // The token is no longer needed once the stop is queued.
            this.recreatingToken = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Identity comparison: lifecycle events of any other activity are ignored.
        if (this.activity == activity) {
            this.activity = null;
            this.destroyed = true;
        }
    }
}
