package unnamed;

import kotlin.internal.ProgressionUtilKt;

/**
 * Kotlin IntProgression look-alike: the ints from first to last by step, where last is the final
 * element actually reached (5, 10 by 2 gives 5, 7, 9).
 */
public class IntProgression implements Iterable<Integer> {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        // toString negates a falling step, and negating MIN_VALUE overflows back to itself.
        if (step == Integer.MIN_VALUE) {
            throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
        }
        this.first = start;
        // last is moved to the final reachable element. For example, 1..10 step 3 keeps 10, while
        // 1..9 step 3 gives 7.
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    @Override
    public IntProgressionIterator iterator() {
        return new IntProgressionIterator(this.first, this.last, this.step);
    }

    public boolean isEmpty() {
        // A progression is empty when the step points away from last, for example 5..1 step 1.
        return this.step > 0 ? this.first > this.last : this.first < this.last;
    }

    /**
     * All empty progressions are equal; others need the same first, last and step.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IntProgression)) {
            return false;
        }
        IntProgression that = (IntProgression) other;
        return (isEmpty() && that.isEmpty())
                || (this.first == that.first && this.last == that.last && this.step == that.step);
    }

    @Override
    public int hashCode() {
        // All empty progressions hash to -1, which matches equals treating every empty one as
        // equal.
        return isEmpty() ? -1 : 31 * (31 * this.first + this.last) + this.step;
    }

    /**
     * "1..9 step 2" for a rising progression, "9 downTo 1 step 2" for a falling one.
     */
    @Override
    public String toString() {
        return this.step > 0
                ? this.first + ".." + this.last + " step " + this.step
                : this.first + " downTo " + this.last + " step " + -this.step;
    }
}
