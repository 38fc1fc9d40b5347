package unnamed;

/**
 * Kotlin RangesKt look-alike: until and coerceIn on ints, building this package's IntRange.
 */
public final class RangesKt {
    private RangesKt() {
    }

    /**
     * from until to: the ints from from up to but not including to; empty when to is
     * Integer.MIN_VALUE or not above from.
     */
    public static IntRange until(int from, int to) {
        // Without this check, to - 1 would wrap to Integer.MAX_VALUE and give a huge range instead
        // of an empty one.
        if (to <= Integer.MIN_VALUE) {
            return IntRange.EMPTY;
        }
        // When to <= from, the range is already empty: until(5, 5) gives 5..4.
        return new IntRange(from, to - 1, 1);
    }

    /**
     * Clamps value into minimumValue..maximumValue; throws IllegalArgumentException when the
     * maximum is below the minimum.
     */
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // Delegates to the Kotlin standard library, which also throws when the maximum is below
        // the minimum.
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    /** The long form of {@link #coerceIn(int, int, int)}. */
    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
