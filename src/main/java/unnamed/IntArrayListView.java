/*
 * Presents positions start up to end of an int array as a List of Integer, with list index n
 * mapped to values[start + n]. set writes straight into that array, and subList passes the same
 * array on, so a change is seen by every view over it. Searches, equality, hashing and text are
 * computed directly on the ints, not on boxed elements.
 */
package unnamed;

import com.google.common.base.Preconditions;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

// Fixed-size list view over a slice of an int array.
public final class IntArrayListView extends AbstractList implements RandomAccess, Serializable {
    public final int[] values;
    /**
     * start is inclusive and end exclusive, so size is end - start.
     */
    public final int start;
    public final int end;

    public IntArrayListView(int i, int i2, int[] iArr) {
        this.values = iArr;
        this.start = i;
        this.end = i2;
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-Integer argument, null included, is never contained; the scan covers the whole
        // slice and keeps the last matching position.
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i = -1;
            for (int i2 = this.start; i2 < this.end; i2++) {
                if (this.values[i2] == intValue) {
                    i = i2;
                }
            }
            return i != -1;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A list of any other class is compared by AbstractList.equals, element by element. Two
        // views compare their ints directly, even when their offsets differ.
        if (!(obj instanceof IntArrayListView)) {
            return super.equals(obj);
        }
        IntArrayListView intArrayListView = (IntArrayListView) obj;
        if (intArrayListView.size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            if (this.values[this.start + i] != intArrayListView.values[intArrayListView.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        // checkElementIndex rejects indexes outside 0 to size - 1, so reads never pass end even
        // when the array continues beyond it.
        Preconditions.checkElementIndex(i, size());
        return Integer.valueOf(this.values[this.start + i]);
    }

    @Override
    public final int hashCode() {
        // Uses the same 31-multiplier fold that List.hashCode specifies, and an Integer's hash is
        // its value, so a view hashes like any List of the same Integers.
        int i = 1;
        for (int i2 = this.start; i2 < this.end; i2++) {
            i = (i * 31) + this.values[i2];
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        int i;
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i2 = -1;
            // Returns a position relative to the slice. Example: values {5,7,9,7} with start 1 and
            // end 4 — indexOf(7) finds array index 1 and returns 0, while lastIndexOf(7) finds
            // index 3 and returns 2.
            int i3 = this.start;
            int i4 = i3;
            while (true) {
                if (i4 >= this.end) {
                    i = -1;
                    break;
                } else if (this.values[i4] == intValue) {
                    i = i4;
                    break;
                } else {
                    i4++;
                }
            }
            if (i >= 0) {
                i2 = i - i3;
            }
            return i2;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        int i;
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            int i2 = this.end - 1;
            int i3;
            while (true) {
                i3 = this.start;
                if (i2 < i3) {
                    i = -1;
                    break;
                } else if (this.values[i2] == intValue) {
                    i = i2;
                    break;
                } else {
                    i2--;
                }
            }
            if (i >= 0) {
                return i - i3;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object set(int i, Object obj) {
        // The cast rejects non-Integer values, and unboxing null throws NullPointerException; the
        // value that was replaced is returned.
        Integer integer = (Integer) obj;
        Preconditions.checkElementIndex(i, size());
        int[] iArr = this.values;
        int i2 = this.start + i;
        int i3 = iArr[i2];
        iArr[i2] = integer.intValue();
        return Integer.valueOf(i3);
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final List subList(int i, int i2) {
        Preconditions.checkPositionIndexes(i, i2, size());
        // An empty range returns Collections.EMPTY_LIST instead of a view, so subList never builds
        // a zero-length view; isEmpty and toString both rely on a view holding at least one
        // element.
        return i == i2 ? Collections.EMPTY_LIST : new IntArrayListView(this.start + i, this.start + i2, this.values);
    }

    @Override
    public final String toString() {
        // Five characters per element is only the starting capacity; the builder grows as needed.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] iArr = this.values;
        int i = this.start;
        sb.append(iArr[i]);
        for (int i2 = i + 1; i2 < this.end; i2++) {
            sb.append(", ");
            sb.append(this.values[i2]);
        }
        sb.append(']');
        return sb.toString();
    }
}
