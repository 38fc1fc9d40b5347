package unnamed;

/**
 * media3 DrmSessionEventListener.EventDispatcher look-alike: the window index and media period id
 * its events are about, and the listener they go to (MediaTask kinds 4, 5, 13 and 14 deliver them).
 */
public final class DrmEventDispatcher {
    public final int windowIndex;
    public final Key mediaId;
    public final DrmEventListener delegate;

    /**
     * All fields are final, so one dispatcher serves one window and media period; other targets
     * need a new dispatcher.
     */
    public DrmEventDispatcher(DrmEventListener delegate, int windowIndex, Key mediaId) {
        this.delegate = delegate;
        this.windowIndex = windowIndex;
        this.mediaId = mediaId;
    }
}
