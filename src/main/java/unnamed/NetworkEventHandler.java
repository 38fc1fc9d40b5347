package unnamed;

/**
 * The network-type listener a NetworkStateTracker registers: holds the tracker whose state a
 * NetworkTypeUpdate refreshes (TaskDispatcher kind 26).
 */
public final class NetworkEventHandler {
    /**
     * Held strongly here, while NetworkTypeUpdate holds this handler only weakly.
     */
    public final NetworkStateTracker tracker;

    public NetworkEventHandler(NetworkStateTracker tracker) {
        this.tracker = tracker;
    }
}
