package unnamed;

import java.util.NoSuchElementException;

/**
 * Throw helpers of the Kotlin stdlib and library copies: the bodies of {@code throw NoSuchElementException()},
 * {@code throw UnsupportedOperationException()}, {@code check(...)} and {@code require(...)}.
 */
public final class Failures {

    /**
     * Only static helpers; never constructed.
     */
    private Failures() {
    }

    /** An iterator was asked for an element past its end. */
    public static void noMoreElements() {
        // Each helper always throws; the void return only lets a caller use it as a statement.
        throw new NoSuchElementException();
    }

    /** The operation is not supported for the given object. */
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    /** Kotlin {@code error(message)} / failed {@code check}: IllegalStateException with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Failed {@code require}/{@code checkArgument}: IllegalArgumentException with the message. */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Kotlin {@code check(condition)} without a message. */
    public static void unexpected() {
        // Same exception type as illegalState, with the fixed message Kotlin's check uses.
        throw new IllegalStateException("Check failed.");
    }
}
