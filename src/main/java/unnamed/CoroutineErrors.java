package unnamed;

/**
 * Kotlin {@code require}/{@code check} failure helpers: {@code fail} and {@code throwIllegalArgument} throw
 * IllegalArgumentException, {@code check} and {@code throwIllegalState} throw IllegalStateException.
 */
public final class CoroutineErrors {

    private CoroutineErrors() {
    }

    /** Failed {@code require(...) { message }}. */
    public static void fail(String message) {
        // Every helper here always throws, so code after a call is never reached.
        throw new IllegalArgumentException(message);
    }

    /** Same as {@link #fail(String)}. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Failed {@code check(...) { message }}. */
    public static void check(String message) {
        throw new IllegalStateException(message);
    }

    /** Kotlin {@code error(message)}. */
    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
