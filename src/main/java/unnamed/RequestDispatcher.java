package unnamed;

import java.util.concurrent.ExecutorService;
import okhttp3.Dispatcher;

/**
 * OkHttp Dispatcher look-alike: the limits are fields, written under this object's lock, and
 * refresh() hands them to the real dispatcher, which then starts any queued calls they now allow.
 */
public final class RequestDispatcher {
    public Dispatcher real = new Dispatcher();
    /**
     * The fields start from the real dispatcher's defaults, so a refresh() before any change keeps
     * those defaults.
     */
    public int maxRequests = real.getMaxRequests();
    public int maxRequestsPerHost = real.getMaxRequestsPerHost();
    public Runnable idleCallback;

    /**
     * Sets the executor, the per-host limit and the idle callback; mask is Kotlin's $default
     * bitmask (bit 0 executor, bit 1 per-host limit, bit 2 idle callback): a set bit keeps OkHttp's
     * default for that argument (its own thread pool, 5 per host, no callback).
     */
    public static void configureDefaults(RequestDispatcher dispatcher, ExecutorService executorService,
            Integer maxRequestsPerHost, Runnable idleCallback, int mask) {
        synchronized (dispatcher) {
            // The new dispatcher starts with OkHttp's limits; the fields reach it only when
            // refresh() runs.
            dispatcher.real = (mask & 1) != 0 ? new Dispatcher() : new Dispatcher(executorService);
            dispatcher.maxRequestsPerHost = (mask & 2) != 0 ? dispatcher.real.getMaxRequestsPerHost() : maxRequestsPerHost;
            dispatcher.idleCallback = (mask & 4) != 0 ? null : idleCallback;
        }
    }

    /** Applies the fields to the real dispatcher (each setter promotes queued calls). */
    public void refresh() {
        int requests;
        int perHost;
        Runnable callback;
        // The three values are read together under the lock, then applied outside it, so the real
        // dispatcher promotes queued calls without this lock held.
        synchronized (this) {
            requests = maxRequests;
            perHost = maxRequestsPerHost;
            callback = idleCallback;
        }
        real.setIdleCallback(callback);
        real.setMaxRequestsPerHost(perHost);
        real.setMaxRequests(requests);
    }
}
