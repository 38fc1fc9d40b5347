package unnamed;

/** What an AppBroadcastReceiver of kind 1 tells when its broadcast arrives. */
public interface BroadcastTarget {
    /**
     * Gets no arguments; the broadcast's contents are not passed on.
     */
    void onBroadcast();
}
