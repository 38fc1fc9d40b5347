package unnamed;

import java.util.ArrayList;

import okhttp3.Route;

/**
 * A pooled connection as OkHttp's connection pool sees it: the route it was made for, weak
 * references to the calls now carried on it ({@link LeakReference}s), and since when it has
 * been idle (System.nanoTime()).
 */
public final class RealConnection {
    public final Route route;
    /**
     * Empty when the connection carries no calls.
     */
    public final ArrayList references = new ArrayList();
    /**
     * Starts at Long.MAX_VALUE, before any idle time is recorded.
     */
    public long idleAtNs = Long.MAX_VALUE;

    public RealConnection(Route route) {
        this.route = route;
    }
}
