/*
 * Runs a sleep timer on the main thread: a warning task first, then a stop task. Each start
 * cancels both tasks posted earlier. endTimeMillis holds the wall-clock end, or 0 while no timer
 * runs.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class SleepTimer {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final BroadcastRunnable warningTask = new BroadcastRunnable((byte) 7);
    public static final BroadcastRunnable stopTask = new BroadcastRunnable((byte) 8);
    public static long endTimeMillis = 0;

    public static void startTimer(int minutes) {
        endTimeMillis = 0;
        handler.removeCallbacks(warningTask);
        handler.removeCallbacks(stopTask);

        // Zero or negative minutes only cancel the current timer.
        if (minutes <= 0) return;

        // The multiply is done in long, so large minute counts do not overflow an int.
        long durationMs = minutes * 60_000L;
        long now = System.currentTimeMillis();
        endTimeMillis = now + durationMs;

        // The warning fires one minute before the end, or at once for short timers. For example, 1
        // minute gives a warning at 0 ms and a stop at 60000 ms.
        long alertDelay = durationMs - 60_000L;
        if (alertDelay < 0) alertDelay = 0;

        handler.postDelayed(warningTask, alertDelay);
        handler.postDelayed(stopTask, durationMs);
    }
}
