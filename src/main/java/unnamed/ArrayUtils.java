package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;

/**
 * Kotlin ArraysKt/CollectionsKt look-alike for arrays and list indices: asList, listOf,
 * arrayListOf, toList, copyOfRange, copyInto (as copyInts/copyObjects), indices, lastIndex.
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * A fixed-size list view backed by the array.
     */
    public static <T> List<T> asList(T[] array) {
        // The list and the array share storage: set writes through both ways, and add or remove
        // throw.
        return ArraysKt.asList(array);
    }

    /**
     * listOf(vararg): the array viewed as a list, or the shared empty list when it has no
     * elements.
     */
    public static <T> List<T> listOf(T[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }

    public static <T> ArrayList<T> arrayListOf(T[] elements) {
        // A new, growable ArrayList: adding to it leaves the array unchanged.
        return kotlin.collections.CollectionsKt.arrayListOf(elements);
    }

    public static <T> List<T> toList(T[] array) {
        // A snapshot: later writes to the array do not show in the list.
        return ArraysKt.toList(array);
    }

    /**
     * A copy of array[fromIndex until toIndex]; throws IndexOutOfBoundsException when toIndex is
     * past the end.
     */
    public static <T> T[] copyOfRange(T[] array, int fromIndex, int toIndex) {
        return ArraysKt.copyOfRange(array, fromIndex, toIndex);
    }

    /**
     * source.copyInto(destination, destinationOffset, startIndex, endIndex), with the ints first:
     * source and destination may be the same array, as when shifting elements up by one.
     */
    public static int[] copyInts(int destinationOffset, int startIndex, int endIndex, int[] source,
            int[] destination) {
        // Returns destination. Overlap is handled: a[i..size-1] moves up one with copyInts(i + 1,
        // i, size, a, a). Out-of-range indices throw.
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * Same as copyInts for object arrays.
     */
    public static <T> T[] copyObjects(int destinationOffset, int startIndex, int endIndex, T[] source,
            T[] destination) {
        return ArraysKt.copyInto(source, destination, destinationOffset, startIndex, endIndex);
    }

    /**
     * The valid indices of the list, 0..size-1.
     */
    public static IntRange indices(List<?> list) {
        // An empty list gives 0..-1, an empty range, so a loop over it runs zero times.
        return new IntRange(0, list.size() - 1, 1);
    }

    /**
     * size - 1, so -1 for an empty list.
     */
    public static int lastIndex(List<?> list) {
        return kotlin.collections.CollectionsKt.getLastIndex(list);
    }

    /**
     * Throws the ArithmeticException Kotlin raises when an Int element index overflows.
     */
    public static void throwIndexOverflow() {
        kotlin.collections.CollectionsKt.throwIndexOverflow();
    }
}
