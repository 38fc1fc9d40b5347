/*
 * Maps int keys to objects in two parallel arrays kept sorted by key. Lookups use binary search,
 * and insertions shift later entries right. append is a fast path for a key larger than every
 * stored key and falls back to put otherwise. Both grow storage by the same capacity rule. put can
 * reuse a slot that holds the DELETED marker without shifting.
 */
package unnamed;

import java.util.Arrays;

public final class SparseObjectArray implements Cloneable {
    public int[] keys;
    public Object[] values;
    /**
     * Number of used slots: only the first size entries of keys and values count, and keys there
     * stay strictly ascending.
     */
    public int size;
    private static final Object DELETED = new Object();

    public SparseObjectArray() {
        this.keys = new int[13];
        this.values = new Object[13];
    }

    public final void append(int i, Object obj) {
        int i2 = this.size;
        // A key not above the current last one would break the ordering, so it goes through put,
        // which searches and shifts.
        if (i2 != 0 && i <= this.keys[i2 - 1]) {
            put(i, obj);
            return;
        }
        if (i2 >= this.keys.length) {
            // For n = size + 1 entries, picks the smallest (1 << k) - 12, with k from 4 to 31,
            // that holds 4n, then divides by 4. Example: growing from 13 slots needs 56; 4, 20 and
            // 52 are too small, 116 fits, so there are 29 slots. If no k fits, 4n itself is used.
            int i3 = i2 + 1;
            int i4 = i3 * 4;
            int i5 = 4;
            while (true) {
                if (i5 >= 32) {
                    break;
                }
                int i6 = (1 << i5) - 12;
                if (i4 <= i6) {
                    i4 = i6;
                    break;
                }
                i5++;
            }
            int i7 = i4 / 4;
            this.keys = Arrays.copyOf(this.keys, i7);
            this.values = Arrays.copyOf(this.values, i7);
        }
        this.keys[i2] = i;
        this.values[i2] = obj;
        this.size = i2 + 1;
    }

    @Override
    public final SparseObjectArray clone() {
        try {
            SparseObjectArray sparseObjectArray = (SparseObjectArray) super.clone();
            // Both arrays are copied, so the clone can gain or replace entries on its own, while
            // the stored value objects are shared.
            sparseObjectArray.keys = (int[]) this.keys.clone();
            sparseObjectArray.values = (Object[]) this.values.clone();
            return sparseObjectArray;
        } catch (CloneNotSupportedException unused) {
            throw new AssertionError();
        }
    }

    public final void put(int i, Object obj) {
        // Searches only the used part; a negative result r encodes the insertion point as ~r,
        // which the XOR with -1 recovers.
        int binarySearch = Arrays.binarySearch(this.keys, 0, this.size, i);
        if (binarySearch >= 0) {
            this.values[binarySearch] = obj;
            return;
        }
        int i2 = binarySearch ^ (-1);
        int i3 = this.size;
        // If the insertion point lies inside the used range and holds DELETED, the new entry
        // overwrites it without a shift or size change. Otherwise storage grows when full and the
        // entry is inserted.
        if (i2 >= i3 || this.values[i2] != DELETED) {
            if (i3 >= this.keys.length) {
                int i5 = i3 + 1;
                int i6 = i5 * 4;
                int i7 = 4;
                while (true) {
                    if (i7 >= 32) {
                        break;
                    }
                    int i8 = (1 << i7) - 12;
                    if (i6 <= i8) {
                        i6 = i8;
                        break;
                    }
                    i7++;
                }
                int i9 = i6 / 4;
                this.keys = Arrays.copyOf(this.keys, i9);
                this.values = Arrays.copyOf(this.values, i9);
            }
            int i10 = this.size;
            if (i10 - i2 != 0) {
                int[] iArr = this.keys;
                // Opens a gap at the insertion point by moving later keys and values one slot
                // right.
                ArrayUtils.copyInts(i2 + 1, i2, i10, iArr, iArr);
                Object[] objArr = this.values;
                ArrayUtils.copyObjects(i2 + 1, i2, this.size, objArr, objArr);
            }
            this.keys[i2] = i;
            this.values[i2] = obj;
            this.size++;
            return;
        }
        this.keys[i2] = i;
        this.values[i2] = obj;
    }

    @Override
    public final String toString() {
        int i = this.size;
        if (i <= 0) {
            return "{}";
        }
        StringBuilder sb = new StringBuilder(i * 28);
        sb.append('{');
        int i2 = this.size;
        for (int i3 = 0; i3 < i2; i3++) {
            if (i3 > 0) {
                sb.append(", ");
            }
            sb.append(Integer.valueOf(this.keys[i3]));
            sb.append('=');
            Object obj = this.values[i3];
            // A value that is this array itself prints as (this Map), so toString does not recurse
            // into itself.
            if (obj != this) {
                sb.append(obj);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
