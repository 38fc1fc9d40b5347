package unnamed;

import androidx.media3.common.SurfaceInfo;

/**
 * media3 VideoFrameProcessor look-alike as {@link VideoGraph} uses it: the processor a single-input
 * video graph feeds, which renders its output frames to the surface it is given.
 */
public interface VideoPipeline {
    /** VideoFrameProcessor.setOutputSurfaceInfo: the surface output frames are rendered to. */
    void setSurfaceInfo(SurfaceInfo surfaceInfo);
}
