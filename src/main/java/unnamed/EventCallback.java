package unnamed;

/** A one-argument event handler of the player screen (PlayerCallback): the event value in, a result (Unit) out. */
public interface EventCallback {
    /**
     * Takes the event and returns the handler's result; the interface fixes neither type.
     */
    Object onEvent(Object event);
}
