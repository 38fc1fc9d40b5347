package unnamed;

/** A name lookup for one host. */
public final class HostLookup {
    /**
     * Holds the host name exactly as given, with no canonicalizing.
     */
    public final String host;

    public HostLookup(String host) {
        this.host = host;
    }
}
