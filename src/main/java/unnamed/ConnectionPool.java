/*
 * Tracks pooled connections and detects leaked calls: pruneLeaks scans a connection's call
 * references, logs and drops each one whose referent was collected, and reports how many remain.
 * The constructor fixes a five-minute keep-alive and reuses the builder's route database when
 * present.
 */
package unnamed;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;
import okhttp3.internal.connection.RouteDatabase;

public final class ConnectionPool {
    public final CleanupTask cleanupTask;
    public final ConcurrentLinkedQueue connections;
    public final long keepAliveDurationNs;
    public final RouteDatabase routeDatabase;

    public ConnectionPool(OkHttpBuilder poolBuilder) {
        // five minutes in nanoseconds
        this.keepAliveDurationNs = 300000000000L;
        this.routeDatabase = poolBuilder.routeDatabase != null ? poolBuilder.routeDatabase : new RouteDatabase();
        this.cleanupTask = new CleanupTask(this, TimeZoneUtil.NAME + " ConnectionPool connection closer");
        this.connections = new ConcurrentLinkedQueue<>();
    }

    public final int pruneLeaks(RealConnection connection, long now) {
        ArrayList referenceList = connection.references;
        int i = 0;
        // The index advances only past live references; after a removal the next entry shifts into
        // slot i, so it is checked without incrementing.
        while (i < referenceList.size()) {
            Reference reference = (Reference) referenceList.get(i);
            if (reference.get() != null) {
                i++;
            } else {
                LeakReference leakReference = (LeakReference) reference;
                String leakMessage = "A connection to " + connection.route.address().url().host() + " was leaked. Did you forget to close a response body?";
                PlatformSupport.INSTANCE.logCloseableLeak(leakMessage, leakReference.callStack);
                referenceList.remove(i);
                if (referenceList.isEmpty()) {
                    // Dating idleAtNs a full keep-alive back marks the connection as already idle
                    // that long; with [live, cleared, live] one leak is logged and 2 is returned
                    // instead.
                    connection.idleAtNs = now - this.keepAliveDurationNs;
                    return 0;
                }
            }
        }
        return referenceList.size();
    }
}
