/*
 * Resolves hostnames through a delegate Lookup, caching each answer for five minutes and falling
 * back to the system resolver when the delegate reports an unknown host. Each successful fallback
 * is counted, and a delegate success resets the count. Once three fallbacks are counted, every
 * lookup goes straight to the system resolver. Cache entries are Pair2 values holding the lookup
 * time and the address list, and newCall builds a client that resolves through this instance.
 */
package unnamed;

import android.os.SystemClock;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

public final class CachingDns implements Dns {
    public final Lookup delegate;
    /**
     * Number of successful system fallbacks since the delegate last succeeded.
     */
    public volatile int failureCount;
    /**
     * Maps a hostname to a Pair2 of (elapsedRealtime at lookup as a Long, address list).
     */
    public final ConcurrentHashMap cache = new ConcurrentHashMap();

    public CachingDns(Lookup delegate) {
        this.delegate = delegate;
    }

    @Override
    public final List lookup(String hostname) {
        // This branch skips both the cache and the delegate. The count is only reset by a delegate
        // success, which this branch never reaches, so the instance stays on the system resolver
        // from here on.
        if (this.failureCount >= 3) {
            try {
                return systemLookup(hostname);
            } catch (UnknownHostException e) {
                throw sneakyThrow(e);
            }
        }
        // elapsedRealtime is monotonic, so changes to the wall clock do not affect expiry.
        long jElapsedRealtime = SystemClock.elapsedRealtime();
        ConcurrentHashMap cache = this.cache;
        Pair2 pair2 = (Pair2) cache.get(hostname);
        // Entries expire after 300000 ms. One stored at 1000 is still served at 300999, but at
        // 301000 the difference is 300000 and the delegate is asked again.
        if (pair2 != null && jElapsedRealtime - ((Number) pair2.first).longValue() < 300000) {
            return (List) pair2.second;
        }
        try {
            List list = this.delegate.lookup(hostname);
            this.failureCount = 0;
            // The whole cache is dropped instead of evicting single entries once it holds more
            // than 256 names before this put, so it never holds more than 257.
            if (cache.size() > 256) {
                cache.clear();
            }

            // A fresh entry replaces any expired one for the same host.
            cache.put(hostname, new Pair2(Long.valueOf(jElapsedRealtime), list));
            return list;
        } catch (Exception e) {
            // The delegate reports an unknown host without declaring it
            if (!(e instanceof UnknownHostException)) {
                throw e;
            }
            List hosts;
            // Fallback answers are returned but never cached.
            try {
                hosts = systemLookup(hostname);
            } catch (Throwable th) {
                // Any failure of the fallback counts as no result, so the caller sees the
                // delegate's exception rather than the fallback's.
                hosts = null;
            }
            if (hosts == null) {
                throw e;
            }
            this.failureCount++;
            return hosts;
        }
    }

    @Override
    public final Call newCall(HostPort hostPort) {
        // Derives a client from the shared one with this resolver and builds, without executing
        // it, a request for the root path over https at the string form of hostPort.
        return HttpClients.shared().newBuilder().dns(this).build().newCall(new okhttp3.Request.Builder().url("https://" + hostPort + "/").build());
    }

    // Resolves through the system resolver, reporting its NullPointerException as an unknown host
    private static List systemLookup(String hostname) throws UnknownHostException {
        try {
            InetAddress[] allByName = InetAddress.getAllByName(hostname);
            return ArrayUtils.toList(allByName);
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException = new UnknownHostException("Broken system behaviour for dns lookup of ".concat(hostname));
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
