package unnamed;

/** One event delivered to an EventSink. */
public interface EventPayload {
}
