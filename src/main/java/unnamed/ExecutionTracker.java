package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * Throw helpers the iterator and file-system copies call when they run out of elements or hit an
 * unsupported operation (the bodies of Kotlin's and Guava's {@code throw NoSuchElementException()}).
 */
public final class ExecutionTracker {

    /**
     * Not instantiable; only the static helpers are used.
     */
    private ExecutionTracker() {
    }

    /** An iterator was asked for an element past its end. */
    public static void noSuchElement() {
        // Always throws; the void return means a caller still needs its own return or throw after
        // the call.
        throw new NoSuchElementException();
    }

    /** Same as {@link #noSuchElement()}, under the name the collection copies use. */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** A limited iterator has no element left to report. */
    public static void reportMissing() {
        throw new NoSuchElementException();
    }

    /** A range iterator stepped outside its bounds. */
    public static void fail() {
        throw new NoSuchElementException();
    }

    /** An I/O operation is not supported, e.g. an atomic move: fails with the given message. */
    public static void fail(String message) throws IOException {
        // Unlike the other helpers, this throws a checked IOException, so callers must declare or
        // catch it.
        throw new IOException(message);
    }
}
