package unnamed;

import java.util.Set;

/**
 * Grab-bag of small library helpers: Kotlin's setOf and androidx Preconditions.checkNotNull.
 */
public final class TypefaceCompatImpl {
    private TypefaceCompatImpl() {
    }

    /** Kotlin setOf(vararg): a read-only set keeping the elements' order, duplicates dropped. */
    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        // The vararg array is passed on as it is; elements keep their first-seen order.
        return kotlin.collections.SetsKt.setOf(elements);
    }

    /** androidx Preconditions.checkNotNull: the reference, or a NullPointerException with the message. */
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // String.valueOf turns a null message into "null" instead of failing a second time.
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
