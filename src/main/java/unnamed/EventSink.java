package unnamed;

/** Receives events one at a time (Dispatcher2 kind 7 delivers one to it). */
public interface EventSink {
    /**
     * Takes a single payload per call.
     */
    void onEvent(EventPayload payload);
}
