package unnamed;

/**
 * Kotlin string-template look-alike: {@code "prefix$value"} as the compiled code builds it, with
 * the value first and the literal prefix second.
 */
public final class Messages {

    private Messages() {
    }

    /** {@code prefix + value}, e.g. {@code concat(-1, "byteCount < 0: ")} is "byteCount < 0: -1". */
    public static String concat(long value, String prefix) {
        // The value comes first among the arguments, but the prefix comes first in the result.
        return prefix + value;
    }

    /** Same as {@link #concat(long, String)}. */
    public static String concatLong(long value, String prefix) {
        return prefix + value;
    }

    /** {@code prefix + value} for an int, e.g. "tmdb:42". */
    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }
}
