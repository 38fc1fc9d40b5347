package unnamed;

/**
 * media3 {@code Consumer} / {@code ListenerSet.Event} look-alike: an action applied to one object
 * (a listener, a player, a result) handed in by the caller.
 */
public interface ObjectConsumer {
    /**
     * value comes as Object, and implementations cast it to what they expect.
     */
    void accept(Object value);
}
