package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Set;

/**
 * For i < count, hashes[i] belongs to values[i]. indexOf returns the found index, or the bitwise
 * complement of the insertion point.
 */
public final class ArraySet implements Collection, Set, Countable {
    public int count;
    public int[] hashes;
    public Object[] values;

    public ArraySet() {
        this.hashes = CoroutineBuilders.EMPTY_INTS;
        this.values = CoroutineBuilders.EMPTY_OBJECTS;
    }

    public final Object removeAt(int index) {
        int oSize = this.count;
        Object[] array = this.values;
        Object old = array[index];
        // Removing the only element goes back to the shared empty arrays.
        if (oSize <= 1) {
            clear();
        } else {
            int nSize = oSize - 1;
            int[] iArray = this.hashes;
            // Capacity is kept when it is at most 8 or at least a third full. Capacity 30 keeps 10
            // elements but shrinks at 9.
            if (iArray.length <= 8 || oSize >= iArray.length / 3) {
                if (index < nSize) {
                    ArrayCopies.copyIntRange(index, index + 1, oSize, iArray, this.hashes);
                    ArrayCopies.copyObjectRange(index, index + 1, oSize, array, this.values);
                }

                this.values[nSize] = null;
            } else {
                // shrink the backing arrays when they are mostly empty
                int n = 8;
                if (oSize > 8) {
                    // The new capacity is 1.5 times the old size: 9 gives 13.
                    n = oSize + (oSize >> 1);
                }

                this.hashes = new int[n];
                this.values = new Object[n];
                if (index > 0) {
                    ArrayCopies.copyIntRange(0, 0, index, iArray, this.hashes);
                    ArrayCopies.copyObjectRangeDefaults(0, index, 6, array, this.values);
                }

                if (index < nSize) {
                    ArrayCopies.copyIntRange(index, index + 1, oSize, iArray, this.hashes);
                    ArrayCopies.copyObjectRange(index, index + 1, oSize, array, this.values);
                }
            }

            // The count must not change during the copy; any change means concurrent modification.
            if (oSize != this.count) {
                throw new ConcurrentModificationException();
            }

            this.count = nSize;
        }

        return old;
    }

    @Override
    public final boolean add(Object element) {
        int hash;
        int index;
        boolean result;
        done:
        {
            int osize = this.count;
            if (element == null) {
                hash = 0;
                index = CoroutineBuilders.indexOf(this, (Object) null, 0);
            } else {
                hash = element.hashCode();
                index = CoroutineBuilders.indexOf(this, element, hash);
            }

            if (index >= 0) {
                result = false;
            } else {
                // Turns the not-found result back into the position that keeps the order used by
                // indexOf.
                index = ~index;
                int[] iArray = this.hashes;
                // Growth goes to 4 below size 4, to 8 from 4 to 7, and 1.5 times the size from 8
                // on, so 8 becomes 12.
                if (osize >= iArray.length) {
                    int n = 8;
                    if (osize >= 8) {
                        n = osize + (osize >> 1);
                    } else if (osize < 4) {
                        n = 4;
                    }

                    Object[] oArray = this.values;
                    this.hashes = new int[n];
                    this.values = new Object[n];
                    if (osize != this.count) {
                        throw new ConcurrentModificationException();
                    }

                    if (!(this.hashes.length == 0)) {
                        ArrayCopies.copyIntRange(0, 0, iArray.length, iArray, this.hashes);
                        ArrayCopies.copyObjectRangeDefaults(0, oArray.length, 6, oArray, this.values);
                    }
                }

                if (index < osize) {
                    // The tail moves right by one slot to free the insertion index.
                    ArrayCopies.copyIntRange(index + 1, index, osize, this.hashes, this.hashes);
                    ArrayCopies.copyObjectRange(index + 1, index, osize, this.values, this.values);
                }

                if (osize == this.count) {
                    iArray = this.hashes;
                    if (index < iArray.length) {
                        iArray[index] = hash;
                        this.values[index] = element;
                        this.count = osize + 1;
                        result = true;
                        break done;
                    }
                }

                throw new ConcurrentModificationException();
            }
        }

        return result;
    }

    @Override
    public final boolean addAll(Collection elements) {
        int osize = this.count;
        int noSize = elements.size() + osize;
        boolean changed = false;
        int size = this.count;
        int[] iArray = this.hashes;
        // Growing once to the combined size avoids repeated growth in add. Duplicates leave the
        // extra slots unused.
        if (iArray.length < noSize) {
            Object[] oArray = this.values;
            this.hashes = new int[noSize];
            this.values = new Object[noSize];
            if (size > 0) {
                ArrayCopies.copyIntRange(0, 0, size, iArray, this.hashes);
                ArrayCopies.copyObjectRangeDefaults(0, this.count, 6, oArray, this.values);
            }
        }

        if (this.count != size) {
            throw new ConcurrentModificationException();
        }


        for (Object e : elements) {
            changed |= add(e);
        }
        return changed;
    }

    @Override
    public final void clear() {
        int size = this.count;
        if (size != 0) {
            this.hashes = CoroutineBuilders.EMPTY_INTS;
            this.values = CoroutineBuilders.EMPTY_OBJECTS;
            size = 0;
            this.count = 0;
        }

        if (size != 0) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean contains(Object element) {
        int index;
        if (element == null) {
            index = CoroutineBuilders.indexOf(this, (Object) null, 0);
        } else {
            index = CoroutineBuilders.indexOf(this, element, element.hashCode());
        }
        return index >= 0;
    }

    @Override
    public final boolean containsAll(Collection elements) {
        boolean containsAll = true;

        for (Object element : elements) {
            containsAll = contains(element);
            if (containsAll == false) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Equal sizes plus containment of every element are enough. An NPE or CCE from the other
        // set's contains means not equal.
        if (o instanceof Set && this.count == ((Set) o).size()) {
            try {
                int size = this.count;
                for (int i = 0; i < size; i++) {
                    Object element = this.values[i];
                    if (!((Set) o).contains(element)) {
                        return false;
                    }
                }
                return true;
            } catch (NullPointerException | ClassCastException e) {
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The result is the sum of element hashes, with null counting as 0. It does not depend on
        // order, so it matches the Set hash contract.
        int[] iArray = this.hashes;
        int size = this.count;

        int result = 0;
        int i = 0;

        while (i < size) {
            result += iArray[i];
            ++i;

        }

        return result;
    }

    @Override
    public final boolean isEmpty() {
        return this.count <= 0;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(this);
    }

    @Override
    public final boolean remove(Object element) {
        int index;
        if (element == null) {
            index = CoroutineBuilders.indexOf(this, (Object) null, 0);
        } else {
            index = CoroutineBuilders.indexOf(this, element, element.hashCode());
        }

        if (index >= 0) {
            this.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        boolean changed = false;
        for (Object e : elements) {
            changed |= remove(e);
        }
        return changed;
    }

    @Override
    public final boolean retainAll(Collection elements) {
        boolean changed = false;
        // The loop walks backwards so the shift in removeAt never skips an element not yet
        // checked.
        for (int i = this.count - 1; -1 < i; --i) {
            if (!elements.contains(this.values[i])) {
                this.removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final int size() {
        return this.count;
    }

    @Override
    public final Object[] toArray(Object[] array) {
        Object[] dest = array;
        if (array.length < this.count) {
            // A too-small array is replaced by a new one of the same component type. A larger one
            // gets null right after the last element.
            dest = (Object[]) Array.newInstance(array.getClass().getComponentType(), this.count);
        } else if (dest.length > this.count) {
            dest[this.count] = null;
        }

        ArrayCopies.copyObjectRange(0, 0, this.count, this.values, dest);
        return dest;
    }

    @Override
    public final String toString() {
        if (this.isEmpty()) {
            return "{}";
        } else {
            StringBuilder builder = new StringBuilder(this.count * 14);
            builder.append('{');
            int i = 0;

            for (int size = this.count; i < size; ++i) {
                if (i > 0) {
                    builder.append(", ");
                }

                Object element = this.values[i];
                // A set that contains itself prints a marker instead of recursing.
                if (element != this) {
                    builder.append(element);
                } else {
                    builder.append("(this Set)");
                }
            }

            builder.append('}');
            return builder.toString();
        }
    }

    @Override
    public final Object[] toArray() {
        return ArrayCopies.copyOfRange(this.values, 0, this.count);
    }
}
