package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The 30-second heartbeat: FastApp posts pingRunnable on handler 30 s after start-up, the
 * runnable (BackgroundTask kind 4) pings and posts itself again every 30 s, and LifecycleTracker
 * kind 2 stops it while no activity is started and restarts it when one starts.
 */
public final class PingScheduler {
    /** The application, set by FastApp.onCreate. */
    public static Context appContext;
    /** Main-thread handler the heartbeat runs on. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** One heartbeat tick, which posts the next one. */
    public static final Runnable pingRunnable = new BackgroundTask((byte) 4);

    private PingScheduler() {
    }
}
