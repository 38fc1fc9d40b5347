package unnamed;

/**
 * media3 DefaultVideoFrameProcessor look-alike as {@link QueuedMessageTask} sees it: the
 * processor whose output frames the final stage ({@link #engine}) renders on request.
 */
public class MessageHandler {
    public final PlaybackEngine engine;

    /**
     * Fixed at creation. Frames are rendered through this engine.
     */
    public MessageHandler(PlaybackEngine engine) {
        this.engine = engine;
    }
}
