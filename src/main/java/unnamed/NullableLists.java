package unnamed;

import java.util.ArrayList;

import kotlin.collections.ArraysKt;

/**
 * Kotlin ArraysKt.filterNotNull look-alike.
 */
public final class NullableLists {
    /**
     * Not instantiable; the class holds static helpers only.
     */
    private NullableLists() {
    }

    /**
     * A new list of the array's non-null elements, in order.
     */
    public static <T> ArrayList<T> filterNotNull(T[] array) {
        // Always a fresh ArrayList; an empty or all-null array gives an empty list.
        return (ArrayList<T>) ArraysKt.filterNotNullTo(array, new ArrayList<T>());
    }
}
