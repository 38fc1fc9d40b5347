/*
 * Holds a close flag, a lock object, an insertion-ordered map and set, and a static helper that
 * closes an AutoCloseable.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceTracker {
    public volatile boolean closed;
    public final Object lock = new Object();
    public final LinkedHashMap entries = new LinkedHashMap();
    public final LinkedHashSet keys = new LinkedHashSet();

    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                // A null argument does nothing; any exception from close, checked or not, is
                // rethrown wrapped in a RuntimeException.
                throw new RuntimeException(e);
            }
        }

    }
}
