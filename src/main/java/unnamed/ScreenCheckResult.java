package unnamed;

import android.util.Log;

/**
 * The main-thread outcome of a screen check (ScreenLimitCheck, WatchHereListener), by kind.
 * Kind 3: this device's screen is registered, so the screen is granted (AppAnalytics keeps it alive
 * from now on) and onResult runs. Kind 2 (the screens store refused the request) and kind 4 (the
 * check failed) grant nothing: playback stays locked and the failure is logged.
 */
public final class ScreenCheckResult implements Runnable {
    public final MenuHost host;
    public final String user;
    public final String deviceId;
    public final String deviceName;
    public final Task onResult;
    public final byte kind;

    public ScreenCheckResult(MenuHost host, String user, String deviceId, String deviceName, Task onResult, byte kind) {
        this.host = host;
        this.user = user;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.onResult = onResult;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kinds 2, 3 and 4 exist; any other kind throws when run.
        switch (kind) {
            case 2:
                // Kinds 2 and 4 only log: onResult never runs.
                Log.w("ControleTelas", "Servidor de telas recusou a verificação de " + deviceName);
                return;
            case 3:
                // Only this kind grants. user, deviceId and onResult all go to AppAnalytics.grant.
                AppAnalytics.grant(host, user, deviceId, onResult, null);
                return;
            case 4:
                Log.w("ControleTelas", "Não foi possível verificar as telas de " + deviceName);
                return;
            default:
                throw new IllegalStateException("ScreenCheckResult kind " + kind);
        }
    }
}
