package unnamed;

/**
 * media3 MediaSourceList.ForwardingEventListener look-alike: relays the media-source events of one
 * child of the playlist ({@link MediaSourceList}) to the list's analytics collector on the
 * playback thread ({@link DispatchTask2}).
 */
public final class EventForwarder {
    /**
     * The playlist whose child's events are relayed; fixed at construction.
     */
    public final MediaSourceList source;

    public EventForwarder(MediaSourceList source) {
        this.source = source;
    }
}
