package unnamed;

import android.util.Log;

/**
 * What the live screen is playing. listener answers, while MainActivity runs, which channel the
 * second screen plays (a ValuePair of name and stream host, or null). trackPlayback records each
 * tune of the main screen.
 */
public final class FastAppHolder {
    /** MainActivityTask kind 2 while MainActivity exists, else null. */
    public static volatile Task listener;
    /** The last tune: source number (from 1), mode ("live" or "radio"), channel name and stream URL. */
    public static volatile int sourceNumber;
    public static volatile String mode;
    public static volatile String channelName;
    public static volatile String streamUrl;
    /** When the last fresh tune (a new channel, not a retry) started, in SystemClock.elapsedRealtime(). */
    public static volatile long startedAt;

    private FastAppHolder() {
    }

    public static void trackPlayback(int sourceNumber, String mode, String name, String url, boolean fresh) {
        FastAppHolder.sourceNumber = sourceNumber;
        FastAppHolder.mode = mode;
        FastAppHolder.channelName = name;
        FastAppHolder.streamUrl = url;
        if (fresh) {
            // Only a fresh tune resets the clock, so retries of one channel keep counting from its
            // first start.
            startedAt = android.os.SystemClock.elapsedRealtime();
        }
        // Logged on every call, fresh or retry; a retry is logged with a different prefix.
        Log.i("FastTV", (fresh ? "tocando " : "tentando de novo ") + mode + " " + name + " (fonte " + sourceNumber + ")");
    }
}
