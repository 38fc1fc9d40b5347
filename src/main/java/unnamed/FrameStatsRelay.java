package unnamed;

import android.os.Handler;

/**
 * media3 VideoRendererEventListener.EventDispatcher look-alike for the video frame statistics: the
 * renderer reports them on its thread and they are posted to the player's thread ({@link #handler}),
 * where {@link StatusTask} hands them to the player's analytics ({@link #component}).
 */
public final class FrameStatsRelay {
    public final Handler handler;
    public final PlayerShell component;

    public FrameStatsRelay(Handler handler, PlayerShell component) {
        this.handler = handler;
        this.component = component;
    }

    /** Video frames were dropped: the count since the last report, over elapsedMs. */
    public void droppedFrames(int droppedFrameCount, long elapsedMs) {
        // The counts are posted, not reported directly, so the analytics see them on the player's
        // thread rather than the renderer's.
        this.handler.post(new StatusTask(this, droppedFrameCount, elapsedMs));
    }

    /** The total processing offset in us of frameCount rendered frames. */
    public void reportVideoFrameProcessingOffset(long totalProcessingOffsetUs, int frameCount) {
        // This uses the same StatusTask type; the (long, int) argument order, against (int, long)
        // above, selects the other constructor.
        this.handler.post(new StatusTask(this, totalProcessingOffsetUs, frameCount));
    }
}
