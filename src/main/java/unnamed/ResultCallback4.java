package unnamed;

/**
 * media3 GlShaderProgram.ErrorListener look-alike: told when processing a video frame failed.
 */
public interface ResultCallback4 {
    /**
     * Receives the failure. The call carries nothing else about the frame.
     */
    void accept(androidx.media3.common.VideoFrameProcessingException resultEvent);
}
