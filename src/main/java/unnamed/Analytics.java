package unnamed;

import android.util.Log;

import br.com.Zenlara.tv.FastApp;

/**
 * Playback reports of the players (PlayerEventHandler): how long a channel or title took to start,
 * playback failures, and channels whose sources all failed. Each report is one log line under the
 * "FastTV" tag, with the mode ("vod" or the channel mode), the name, the source url and its
 * 1-based source number.
 */
public final class Analytics {
    /** The running application, set when a player screen opens; null before that. */
    public static FastApp app;

    /**
     * Static only: every report is a single log call, so no instance is made.
     */
    private Analytics() {
    }

    /** Time from the request to the first ready state, in milliseconds. */
    public static void reportTiming(String mode, String name, String url, int sourceNumber, long elapsedMs) {
        // The source number is printed as given; callers pass it 1-based.
        Log.i("FastTV", "[" + mode + "] " + name + " fonte " + sourceNumber + " (" + url + ") pronta em " + elapsedMs + " ms");
    }

    /** A failure or an early end while playing the named item. */
    public static void reportEvent(String mode, String name, String url, int sourceNumber, String message) {
        Log.w("FastTV", "[" + mode + "] " + name + " fonte " + sourceNumber + " (" + url + "): " + message);
    }

    /** An episode page opened for its streams (FetchStreamsCoroutine mode 0): the episode and title slugs. */
    public static void record(String episodeSlug, String titleSlug) {
        // Always logged under the "vod" mode, title slug before episode slug.
        Log.i("FastTV", "[vod] " + titleSlug + " / " + episodeSlug);
    }

    /** Every one of the channel's sourceCount sources failed. */
    public static void reportEmpty(int sourceCount, String mode, String name) {
        // Logged at warning level, like playback failures, so it stands apart from the timing
        // lines.
        Log.w("FastTV", "[" + mode + "] " + name + ": nenhuma das " + sourceCount + " fontes tocou");
    }
}
