package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Hosts rewritten by HostRewriteInterceptor, mapped back to the host the caller asked for. */
public final class HostAliases {
    /**
     * A concurrent map, since calls may rewrite hosts from several threads.
     */
    public static final ConcurrentHashMap map = new ConcurrentHashMap();

    private HostAliases() {
    }
}
