package unnamed;

import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Kotlin SetsKt/CollectionsKt look-alike: setOf and toSet.
 */
public final class SetUtils {
    private SetUtils() {
    }

    /**
     * setOf(vararg): a read-only set of the elements in order, duplicates dropped.
     */
    public static <T> Set<T> setOf(T[] elements) {
        // Later duplicates are dropped, and the first occurrence keeps its place.
        return SetsKt.setOf(elements);
    }

    /**
     * A read-only copy of the elements in order (the shared empty set or a singleton set when it
     * has none or one).
     */
    public static <T> Set<T> toSet(Iterable<? extends T> iterable) {
        // An unchecked cast to the caller's element type. The elements are not checked.
        return (Set<T>) kotlin.collections.CollectionsKt.toSet(iterable);
    }
}
