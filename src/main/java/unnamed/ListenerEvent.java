package unnamed;

/**
 * media3 ListenerSet.Event look-alike: one event, delivered by calling the matching callback on
 * each listener it is dispatched to.
 */
public interface ListenerEvent {
    void dispatchTo(Object listener);
}
