package unnamed;

import android.os.Handler;
import android.view.View;

import androidx.media3.ui.AspectRatioFrameLayout;
import androidx.media3.ui.PlayerView;

/**
 * Watches one opening video (PlayerEventHandler kind 0): it reports once whether the video played
 * to its end (true) or failed (false), sizes the player view's content frame to the video, and
 * treats a first frame as the end of the opening timeout.
 */
public final class OpeningMonitor {
    public final PlayerView view;
    public final Handler handler;
    /** Posted by the owner when the opening starts; removed at the first frame or the report. */
    public final Runnable timeoutRunnable;
    /** Receives the single result (Boolean). */
    public final ResultCallback onResult;
    public int width;
    public int height;
    public boolean frameRendered;
    public boolean reported;

    public OpeningMonitor(PlayerView view, Handler handler, Runnable timeoutRunnable, ResultCallback onResult) {
        this.view = view;
        this.handler = handler;
        this.timeoutRunnable = timeoutRunnable;
        this.onResult = onResult;
    }

    /** Gives the content frame the video's aspect ratio once both sides are known. */
    public final void applySize() {
        // Skipped while either side is 0 or negative, which avoids a ratio of 0 or infinity. For
        // example, 1920x1080 gives about 1.78.
        if (this.width <= 0 || this.height <= 0) {
            return;
        }
        View frame = this.view.findViewById(androidx.media3.ui.R.id.exo_content_frame);
        // If the view has no such frame, or it is of another type, nothing changes.
        if (frame instanceof AspectRatioFrameLayout) {
            ((AspectRatioFrameLayout) frame).setAspectRatio(this.width / (float) this.height);
        }
    }

    /** Only the first call counts; it also cancels the pending timeout. */
    public final void report(boolean success) {
        if (this.reported) {
            return;
        }
        // Set before the callback, so a report made from inside onResult is ignored.
        this.reported = true;
        // Once a result is given, the timeout can no longer fire.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.onResult.invoke(Boolean.valueOf(success));
    }
}
