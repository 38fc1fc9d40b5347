package unnamed;

/**
 * media3 NetworkTypeObserver's update hook: receives each new network type as a media3
 * {@code C.NETWORK_TYPE_*} value (for example 5 for 4G, 10 for 5G NSA).
 */
public interface NetworkTypeListener {
    /**
     * networkType is a media3 C.NETWORK_TYPE_* value.
     */
    void update(int networkType);
}
