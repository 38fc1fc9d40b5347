package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * media3 FinalShaderProgramWrapper look-alike: the last stage of the video frame processor. When
 * frames are not rendered automatically, processed frames wait in {@link #queue} until the app asks
 * for one to be rendered; {@link #pending} is set when the input stream ended while frames were
 * still waiting, and {@link #handler} is told once they are all rendered.
 */
public abstract class PlaybackEngine {
    /** Told of every render request, before any frame is taken from the queue. */
    public interface Clock {
        void tick();
    }

    public final Clock clock;
    /**
     * Frames wait here in arrival order, and each render request takes from the head. The queue
     * may be read and changed from several threads.
     */
    public final ConcurrentLinkedQueue<PendingMessage> queue = new ConcurrentLinkedQueue<>();
    public boolean pending;
    public final Recorder handler;

    protected PlaybackEngine(Clock clock, Recorder handler) {
        this.clock = clock;
        this.handler = handler;
    }

    /** Renders the frame (texture target with presentation time arg) at the render time in ns. */
    public abstract void dispatch(Object target, Object arg, long renderTimeNs);
}
