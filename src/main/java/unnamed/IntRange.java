package unnamed;

public final class IntRange extends IntProgression {
    /**
     * 1..0 is the canonical empty range.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntRange)) {
            return false;
        }

        // All empty ranges are equal regardless of their bounds; otherwise only first and last are
        // compared, not step.
        if (!this.isEmpty() || !((IntRange) other).isEmpty()) {
            other = (IntRange) other;
            if (first != ((IntRange) other).first || last != ((IntRange) other).last) {
                return false;
            }

        }
        return true;
    }

    @Override
    public final int hashCode() {
        if (this.isEmpty()) {
            // Every empty range shares hash -1, which keeps it consistent with equals.
            return -1;
        }

        return first * 31 + last;
    }

    @Override
    public final boolean isEmpty() {
        return first > last;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(first);
        b.append("..");
        b.append(last);
        return b.toString();
    }

}
