package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlayer;

/** Where a live player is in stream time, so phones can play in step with the TV. */
public final class PlayerPosition {
    private PlayerPosition() {
    }

    /**
     * The wall-clock time (ms since the epoch) of the frame the player is at: the start time of the
     * live window plus the position in it. Null when the stream gives no window start time.
     */
    public static Number streamTime(ExoPlayer player) {
        Timeline timeline = player.getCurrentTimeline();
        // An empty timeline has no window to read.
        if (timeline.isEmpty()) {
            return null;
        }
        Timeline.Window window = timeline.getWindow(player.getCurrentMediaItemIndex(), new Timeline.Window());
        // Without a window start there is no wall-clock anchor, so no stream time is given.
        if (window.windowStartTimeMs == C.TIME_UNSET) {
            return null;
        }
        // Example: a window start of 1,000,000 ms and a position of 2,500 ms give 1,002,500.
        return Long.valueOf(window.windowStartTimeMs + player.getCurrentPosition());
    }
}
