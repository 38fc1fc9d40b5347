package unnamed;

import java.io.Closeable;
import java.util.regex.Matcher;

/**
 * Kotlin stdlib statics the regex and coroutine copies call: Regex's Matcher.findNext, kotlinx's hexAddress and
 * kotlin.io's closeFinally.
 */
public final class MatcherUtils {

    private MatcherUtils() {
    }

    /** Kotlin {@code Matcher.findNext(from, input)}: the next match at or after from, or null. */
    public static MatchResultImpl findNext(Matcher matcher, int from, CharSequence input) {
        // find(from) resets the matcher, then searches from index from. A from below 0 or past the
        // input length throws IndexOutOfBoundsException.
        if (!matcher.find(from)) {
            return null;
        }
        return new MatchResultImpl(matcher, input);
    }

    /** Same as {@link #findNext}, under the name Regex.find uses. */
    public static MatchResultImpl findFrom(Matcher matcher, int from, CharSequence input) {
        return findNext(matcher, from, input);
    }

    /** Kotlinx {@code hexAddress}: the object's identity hash in hex. */
    public static String hexAddress(Object value) {
        // Based on identity, so an overridden hashCode has no effect. Two objects may still share
        // the value.
        return Integer.toHexString(System.identityHashCode(value));
    }

    /**
     * Kotlin {@code Closeable.closeFinally(cause)}: closes the resource; when cause is not null a failure to
     * close is added to it as suppressed instead of replacing it.
     */
    public static void closeSuppressed(Closeable closeable, Throwable cause) throws java.io.IOException {
        // A null resource is ignored.
        if (closeable == null) {
            return;
        }
        if (cause == null) {
            // With no cause, a close failure propagates unchanged.
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }
}
