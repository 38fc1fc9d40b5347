package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The app's main-thread scheduler for repeating background work (also called HeartbeatScheduler
 * and PollingScheduler by its callers): FastApp posts pingRunnable on handler 30 s after start-up,
 * the runnable (BackgroundTask kind 4) runs tick() and posts itself again every 30 s, and
 * LifecycleTracker kind 2 stops it while no activity is started and restarts it when one starts.
 * BackgroundTask's polling kinds run sendStates() every interval on the same handler.
 */
public final class PingScheduler {
    /** The application, set by FastApp.onCreate. */
    public static Context appContext;
    /** Main-thread handler the heartbeat runs on. */
    public static final Handler handler = new Handler(Looper.getMainLooper());
    /** One heartbeat tick, which posts the next one. */
    public static final Runnable pingRunnable = new BackgroundTask((byte) 4);
    /** Delay between two polling rounds, in milliseconds: the heartbeat period. */
    public static volatile long interval = 30000L;

    /**
     * Static members only.
     */
    private PingScheduler() {
    }

    /**
     * One heartbeat. Nothing happens while the "telemetria" setting (ajustes, on by default) is off
     * or before FastApp set appContext; otherwise it makes sure the install has its telemetry id
     * (prefs "telemetria"/"id", a random UUID kept across launches, shown in Ajustes). The
     * address the heartbeat was reported to is not in the surviving code, so nothing is sent.
     */
    public static void tick() {
        Context context = appContext;
        SharedPreferences settings = AppState.prefs;
        // While prefs is still null, the tick proceeds, just as the setting's default of true
        // would.
        if (context == null || (settings != null && !settings.getBoolean("telemetria", true))) {
            return;
        }
        // Mode 0 is MODE_PRIVATE: a preferences file of this app only.
        SharedPreferences telemetry = context.getSharedPreferences("telemetria", 0);
        // The id is made only once. Later ticks find it and keep it, so it stays the same across
        // launches.
        if (telemetry.getString("id", null) == null) {
            // apply() updates the in-memory preferences at once, so the next tick already sees the
            // id.
            telemetry.edit().putString("id", UUID.randomUUID().toString()).apply();
        }
    }

    /** One polling round: the current player state goes to every paired phone. */
    public static void sendStates() {
        ConnectServer.notifyClients();
    }
}
