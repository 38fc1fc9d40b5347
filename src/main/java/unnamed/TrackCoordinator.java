package unnamed;

/**
 * media3 CompositeMediaSource.ForwardingEventListener look-alike: forwards a child source's load
 * events to its owner's dispatcher (MediaTask kinds 13 and 14).
 */
public final class TrackCoordinator {
    /**
     * The dispatcher that receives every forwarded event; it is fixed at construction.
     */
    public final DrmEventDispatcher owner;

    public TrackCoordinator(DrmEventDispatcher owner) {
        this.owner = owner;
    }
}
