package unnamed;

import androidx.media3.common.SurfaceInfo;

/**
 * media3 DefaultVideoFrameProcessor look-alike as {@link VideoGraph} uses it: its tasks run on
 * {@link #handler}, its final stage ({@link MessageHandler#engine}) renders the output frames, and
 * {@link #surfaceInfo} is the surface they are rendered to.
 */
public class PipelineImpl extends MessageHandler implements VideoPipeline {
    public final FrameTaskExecutor handler;
    /**
     * This is null until setSurfaceInfo is first called, and each later call replaces it.
     */
    public SurfaceInfo surfaceInfo;

    public PipelineImpl(PlaybackEngine engine, FrameTaskExecutor handler) {
        super(engine);
        this.handler = handler;
    }

    @Override
    public void setSurfaceInfo(SurfaceInfo surfaceInfo) {
        this.surfaceInfo = surfaceInfo;
    }
}
