package unnamed;

import java.io.Closeable;

import kotlin.io.CloseableKt;
import kotlinx.coroutines.internal.Symbol;

/**
 * Kotlinx's DISPOSED_TASK marker of the delayed-task heap, and Kotlin's {@code Closeable.closeFinally} that
 * the {@code use { }} blocks of the Java copies call.
 */
public final class DisposedMarkers {
    /** kotlinx {@code DISPOSED_TASK}: the heap slot of a delayed task that was disposed. */
    public static final Symbol DISPOSED = new Symbol("REMOVED_TASK");

    private DisposedMarkers() {
    }

    /**
     * Kotlin {@code closeFinally(cause)}: closes the resource (null is ignored); with a cause, a failure to
     * close is added to it as suppressed instead of replacing it.
     */
    public static void closeFinally(Closeable closeable, Throwable cause) {
        // With a null cause, a failure to close propagates; with a cause, it is added to that
        // cause as suppressed.
        CloseableKt.closeFinally(closeable, cause);
    }

    /** Same as {@link #closeFinally}, under the name the stream fetcher uses. */
    public static void suppress(Closeable closeable, Throwable cause) {
        // Behaves exactly like closeFinally, including for null resources and null causes.
        CloseableKt.closeFinally(closeable, cause);
    }
}
