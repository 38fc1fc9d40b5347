/*
 * Int list backed by an array in which only the first length slots count. Reads, equality, hashing
 * and printing all stop at length, and EMPTY is a shared zero-length instance.
 */
package unnamed;

import java.io.Serializable;

public final class IntSequence implements Serializable {
    public static final IntSequence EMPTY;
    public final int length;
    public final int[] values;

    static {
        EMPTY = new IntSequence(new int[0], 0);
    }

    /**
     * Keeps the given array without copying it; slots at or past length are ignored.
     */
    public IntSequence(final int[] values, final int length) {
        this.values = values;
        this.length = length;
    }

    public static IntSequence of(final int... array) {
        // of copies the input, so later writes to the caller's array do not show through.
        Checks.require("the total number of elements must fit in an int", array.length <= 2147483646);
        final int[] a = new int[array.length];
        System.arraycopy(array, 0, a, 0, array.length);
        return new IntSequence(a, a.length);
    }

    public final boolean contains(final int n) {
        final int length = this.length;
        for (int i = 0; i < length; ++i) {
            if (this.values[i] == n) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof IntSequence) {
            final IntSequence list = (IntSequence) o;
            // Lengths must match, and array slots beyond length never take part.
            if (list.length == this.length) {
                for (int i = 0; i < this.length; ++i) {
                    if (this.get(i) != list.get(i)) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    public final int get(final int n) {
        // Indexes are checked against length, not against the array size.
        Checks.checkIndex(n, this.length);
        return this.values[n];
    }

    @Override
    public final int hashCode() {
        int n = 1;
        for (int i = 0; i < this.length; ++i) {
            // List-style hash: [1, 2] gives (1 * 31 + 1) * 31 + 2 = 994.
            n = n * 31 + this.values[i];
        }
        return n;
    }

    @Override
    public final String toString() {
        final int length = this.length;
        if (length == 0) {
            return "[]";
        }
        // Five chars per element is only an initial capacity; [1, 2] prints as "[1, 2]".
        final StringBuilder sb = new StringBuilder(length * 5);
        sb.append('[');
        sb.append(this.values[0]);
        for (int i = 1; i < this.length; ++i) {
            sb.append(", ");
            sb.append(this.values[i]);
        }
        sb.append(']');
        return sb.toString();
    }
}
