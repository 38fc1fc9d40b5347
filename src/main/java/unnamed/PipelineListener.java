package unnamed;

import androidx.media3.common.VideoFrameProcessor;

/**
 * The listener a {@link VideoGraph} gives its frame processor (kind 4, the only kind created): a new
 * output frame rate is handed on to the graph's listener ({@link ProgressUpdater}, which rebuilds
 * the output format with it).
 */
public final class PipelineListener implements VideoFrameProcessor.Listener {
    public final Object owner;
    public final byte kind;

    public PipelineListener(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onOutputFrameRateChanged(float frameRate) {
        // Other kinds ignore frame-rate changes. Each change gets a fresh holder and runs the
        // ProgressUpdater at once, on the calling thread.
        if (this.kind == 4) {
            ControllerHolder holder = new ControllerHolder();
            holder.owner = this.owner;
            new ProgressUpdater(holder, frameRate, (byte) 1).run();
        }
    }
}
