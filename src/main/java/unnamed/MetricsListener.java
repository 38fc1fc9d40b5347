/*
 * Turns player state changes and errors into one of two outputs, chosen by whether a
 * PlaybackSession was given. With a session, each event becomes a platform metrics event; without
 * one, it becomes a log line. Every timestamp is an offset from this listener's creation, and
 * player errors and analytics failures share one reporting path.
 */
package unnamed;

import android.content.Context;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackSession;
import android.media.metrics.PlaybackStateEvent;
import android.os.SystemClock;
import android.util.Log;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

/**
 * media3 MediaMetricsListener look-alike. With a platform PlaybackSession (made by MediaTask kind 7
 * from the media-metrics service) it reports the player's state changes and errors to it, timed
 * from its creation; without one (the player listener MainActivity adds) it logs the same events
 * under the "EventLogger" tag, as media3's EventLogger does.
 */
public final class MetricsListener implements Player.Listener, AnalyticsEventListener {
    private static final String TAG = "EventLogger";

    public final Context context;
    public final PlaybackSession session;
    /**
     * Captured at construction. An event at elapsed 12500 ms from a listener made at 10000 ms
     * reports 2500.
     */
    private final long startTimeMs = SystemClock.elapsedRealtime();

    public MetricsListener() {
        this(null, null);
    }

    public MetricsListener(Context context, PlaybackSession session) {
        // Keeps the application context rather than the one passed in, so no activity is held; a
        // null context stays null.
        this.context = context == null ? null : context.getApplicationContext();
        this.session = session;
    }

    private long timeSinceCreatedMs() {
        return SystemClock.elapsedRealtime() - startTimeMs;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (session == null) {
            Log.d(TAG, "state [" + timeSinceCreatedMs() + "ms, " + stateName(playbackState) + "]");
            return;
        }
        int state;
        // READY maps to PLAYING because play-when-ready is never consulted. IDLE and any
        // unexpected value fall through to STOPPED.
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                state = PlaybackStateEvent.STATE_BUFFERING;
                break;
            case Player.STATE_READY:
                state = PlaybackStateEvent.STATE_PLAYING;
                break;
            case Player.STATE_ENDED:
                state = PlaybackStateEvent.STATE_ENDED;
                break;
            case Player.STATE_IDLE:
            default:
                state = PlaybackStateEvent.STATE_STOPPED;
                break;
        }
        session.reportPlaybackStateEvent(new PlaybackStateEvent.Builder().setState(state).setTimeSinceCreatedMillis(timeSinceCreatedMs()).build());
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        // Player errors go through the same path as analytics failures, so both interfaces report
        // identically.
        onPlaybackFailure(error);
    }

    @Override
    public void onPlaybackFailure(PlaybackException error) {
        if (session == null) {
            Log.e(TAG, "playerFailed [" + timeSinceCreatedMs() + "ms]", error);
            return;
        }
        session.reportPlaybackErrorEvent(new PlaybackErrorEvent.Builder()
                .setTimeSinceCreatedMillis(timeSinceCreatedMs())
                .setErrorCode(PlaybackErrorEvent.ERROR_UNKNOWN)
                .setSubErrorCode(error.errorCode)
                .setException(error)
                .build());
    }

    private static String stateName(int playbackState) {
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return "BUFFERING";
            case Player.STATE_READY:
                return "READY";
            case Player.STATE_ENDED:
                return "ENDED";
            case Player.STATE_IDLE:
            // Unknown states log as IDLE, in step with their STOPPED mapping above.
            default:
                return "IDLE";
        }
    }
}
