package unnamed;

import java.util.Arrays;

/**
 * Kotlin ArraysKt copyInto / copyOfRange as the compiled callers pass them: (destinationOffset,
 * startIndex, endIndex, source, destination); the "Defaults" form is copyInto$default, whose mask
 * bits 2 and 4 leave destinationOffset and startIndex at 0 (the first int is then the offset, the
 * second the end).
 */
public final class ArrayCopies {
    private ArrayCopies() {
    }

    public static void copyIntRange(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        // Copies endIndex - startIndex elements: (1, 2, 5) puts source[2..4] into
        // destination[1..3].
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjectRange(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    public static void copyObjectRangeDefaults(int destinationOffset, int endIndex, int mask, Object[] source, Object[] destination) {
        // Bit 2 forces offset 0, and the start is always 0. With (3, 4, 0), source[0..3] lands in
        // destination[3..6].
        int offset = (mask & 2) != 0 ? 0 : destinationOffset;
        System.arraycopy(source, 0, destination, offset, endIndex);
    }

    public static Object[] copyOfRange(Object[] array, int fromIndex, int toIndex) {
        // A toIndex past the end pads the copy with nulls; fromIndex past the end throws.
        return Arrays.copyOfRange(array, fromIndex, toIndex);
    }
}
