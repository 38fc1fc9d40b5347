package unnamed;

/**
 * Kotlin {@code require}/{@code check}/{@code error} look-alike: the throw helpers the okio and
 * okhttp copies call after their own test failed. {@code ClientBuilder} also keeps an instance.
 */
public final class Require {

    /**
     * Public because ClientBuilder keeps an instance, although every method is static.
     */
    public Require() {
    }

    /** Kotlin {@code require(false) { message }}: throws IllegalArgumentException. */
    public static void fail(String message) {
        // Never returns, but the compiler cannot tell, so callers still need their own return or
        // throw after the call.
        throw new IllegalArgumentException(message);
    }

    /** Kotlin {@code check(false) { prefix + state }}: throws IllegalStateException. */
    public static void failState(Object state, String prefix) {
        throw new IllegalStateException(prefix + state);
    }

    /** Kotlin {@code error(message)}: throws IllegalStateException. */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** A branch that cannot be taken was taken: throws IllegalStateException. */
    public static void unreachable() {
        throw new IllegalStateException();
    }
}
