package unnamed;

import android.app.Application;

/**
 * The two steps ActivityRecreator posts around a recreate: kind 2 hands the activity token to the
 * {@link RecreateCallback} (first = callback, second = token); kind 3 unregisters the callback
 * (first = application, second = callback).
 */
public final class ActionRunnable implements Runnable {
    public final byte kind;

    public final Object first;

    public final Object second;

    public ActionRunnable(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Every kind other than 2 takes the unregister branch, so first must then be the
        // Application and second the callback.
        if (this.kind == 2) {
            ((RecreateCallback) this.first).recreatingToken = this.second;
        } else {
            ((Application) this.first).unregisterActivityLifecycleCallbacks((RecreateCallback) this.second);
        }
    }
}
