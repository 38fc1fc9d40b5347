package unnamed;

import android.os.SystemClock;
import android.util.Log;

/**
 * First-frame bookkeeping of the live players: the main screen and the second screen report when
 * a tuned stream reached the ready state. The first report after the process started is logged
 * with the time since start-up; later ones are only counted.
 */
public final class FirstFrameLog {
    /** Number of first frames reported since start-up. */
    public static int framesReported;
    /** Elapsed realtime of the first report, or 0 before it. */
    public static long firstFrameAt;

    private FirstFrameLog() {
    }

    /**
     * synchronized because both screens report, and the count and the first time must change
     * together.
     */
    public static synchronized void reportFirstFrame() {
        framesReported++;
        // Elapsed realtime is above 0 once the device is up, so 0 marks "no report yet".
        if (firstFrameAt == 0L) {
            firstFrameAt = SystemClock.elapsedRealtime();
            Log.i("FastTV", "primeiro quadro " + (firstFrameAt - android.os.Process.getStartElapsedRealtime()) + " ms após o início");
        }
    }
}
