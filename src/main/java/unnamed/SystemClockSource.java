package unnamed;

import android.os.SystemClock;

/**
 * media3 SystemClock look-alike: the device clock behind {@link #DEFAULT}.
 */
public class SystemClockSource {
    public static final SystemClockSource DEFAULT = new SystemClockSource();

    protected SystemClockSource() {
    }

    /**
     * Milliseconds since boot, deep sleep included. Changes to the wall clock do not affect it.
     */
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }
}
