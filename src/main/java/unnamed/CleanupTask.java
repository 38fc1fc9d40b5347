package unnamed;

import java.util.Iterator;

/**
 * The connection pool's cleanup task (OkHttp's "OkHttp ConnectionPool" task): each run drops
 * leaked call references, evicts the connections that have been idle for the whole keep-alive
 * duration, and tells how long to wait before the next run.
 */
public final class CleanupTask {
    public final ConnectionPool pool;
    public final String name;

    public CleanupTask(ConnectionPool pool, String name) {
        this.pool = pool;
        this.name = name;
    }

    /**
     * Runs one cleanup at {@code now} (System.nanoTime()); returns the nanoseconds until the next
     * connection may expire, or -1 when the pool is empty and nothing is left to watch.
     */
    public long runOnce(long now) {
        long keepAlive = this.pool.keepAliveDurationNs;
        long nextRun = -1L;
        for (Iterator it = this.pool.connections.iterator(); it.hasNext(); ) {
            RealConnection connection = (RealConnection) it.next();
            // Each connection is locked while its calls and idle time are read, so neither changes
            // mid-check.
            synchronized (connection) {
                if (this.pool.pruneLeaks(connection, now) > 0) {
                    // In use: look again after a full keep-alive.
                    nextRun = nextRun == -1L ? keepAlive : Math.min(nextRun, keepAlive);
                    continue;
                }
                // For example, with a keep-alive of 300 s and 120 s idle, this connection asks for
                // the next run in 180 s.
                long idleNs = now - connection.idleAtNs;
                if (idleNs >= keepAlive) {
                    // Removes through the iterator so the loop goes on over the remaining
                    // connections.
                    it.remove();
                } else {
                    long left = keepAlive - idleNs;
                    nextRun = nextRun == -1L ? left : Math.min(nextRun, left);
                }
            }
        }
        // -1 only when no connection was left in use or idle for less than the keep-alive.
        return nextRun;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
