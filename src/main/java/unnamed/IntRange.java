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
            if (j != ((IntRange) other).j || k != ((IntRange) other).k) {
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

        return j * 31 + k;
    }

    @Override
    public final boolean isEmpty() {
        return j > k;
    }

    @Override
    public final String toString() {
        StringBuilder b = new StringBuilder();
        b.append(j);
        b.append("..");
        b.append(k);
        return b.toString();
    }

}
