package unnamed;

/** Pushes its pending samples to the sink (TaskDispatcher kind 18). */
public final class PlayerTracker {
    /** Destination of the tracked samples. */
    public interface Sink {
        void flush();
    }

    /**
     * This sink receives flush when the pending samples are pushed.
     */
    public final Sink sink;

    public PlayerTracker(Sink sink) {
        this.sink = sink;
    }
}
