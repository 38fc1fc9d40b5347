package unnamed;

import java.util.Arrays;

/**
 * media3 LongArray look-alike: a growable array of primitive longs with a public {@code size}.
 */
public final class LongList {
    public int size;
    public long[] values;

    /**
     * The byte is the kind tag of the original multi-kind constructor; its callers pass 3, the
     * growable array, which is the only kind written.
     */
    public LongList(int initialCapacity, byte kind) {
        if (kind != 3) {
            throw new IllegalArgumentException("Unknown kind: " + kind);
        }
        this.values = new long[initialCapacity];
    }

    public void add(long value) {
        if (this.size == this.values.length) {
            // Doubling keeps add amortised constant. The max with 1 lets a zero-capacity array
            // grow: 0, 1, 2, 4.
            this.values = Arrays.copyOf(this.values, Math.max(this.size * 2, 1));
        }
        this.values[this.size++] = value;
    }

    public void addAll(long[] newValues) {
        int newSize = this.size + newValues.length;
        if (newSize > this.values.length) {
            // Grows to double or to exactly the needed size, whichever is larger. Capacity 4
            // holding 3, plus 10 values, gives 13.
            this.values = Arrays.copyOf(this.values, Math.max(this.values.length * 2, newSize));
        }
        System.arraycopy(newValues, 0, this.values, this.size, newValues.length);
        this.size = newSize;
    }

    /**
     * Checked against size, not values.length, so spare capacity is never read.
     */
    public long get(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException("Invalid index " + index + ", size is " + this.size);
        }
        return this.values[index];
    }
}
