/*
 * Index-based iterator over SimpleArrayMap keys (kind 0), SimpleArrayMap values (kind 1) or
 * ArraySet values (kind 2). Elements are read by position up to a cached size. remove deletes the
 * last returned position, moves the index back and shrinks the size so iteration continues at the
 * next element. The owner must not be changed by other code while iterating, since the cached size
 * would no longer match.
 */
package unnamed;

import java.util.Iterator;

public final class IndexedIterator implements Iterator, Countable {
    /**
     * Set by next and cleared by remove, so each returned element can be removed at most once.
     */
    public boolean canRemove;
    public int index;
    public byte kind;
    public Object owner;
    /**
     * Cached count of elements, kept in step by remove; hasNext compares the index against it.
     */
    public int size;

    public IndexedIterator(int i) {
        this.size = i;
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int index = this.index;
            byte kind = this.kind;
            Object owner = this.owner;
            Object value;
            switch (kind) {
                case 0:
                    value = ((androidx.collection.SimpleArrayMap) owner).keyAt(index);
                    break;
                case 1:
                    value = ((androidx.collection.SimpleArrayMap) owner).valueAt(index);
                    break;
                default:
                    value = ((ArraySet) owner).values[index];
                    break;
            }
            this.index++;
            this.canRemove = true;
            return value;
        }
        // Past the end this throws, so the null return is never reached.
        ExecutionTracker.throwNoSuchElement();
        return null;
    }

    @Override
    public final void remove() {
        boolean removable = this.canRemove;
        byte kind = this.kind;
        Object owner = this.owner;
        if (removable) {
            // The last returned element sits at index - 1; after removal the following element
            // shifts into that slot, which is why the index steps back.
            int i = this.index - 1;
            this.index = i;
            switch (kind) {
                case 0:
                    ((androidx.collection.SimpleArrayMap) owner).removeAt(i);
                    break;
                case 1:
                    ((androidx.collection.SimpleArrayMap) owner).removeAt(i);
                    break;
                default:
                    ((ArraySet) owner).removeAt(i);
                    break;
            }
            this.size--;
            this.canRemove = false;
        } else {
            // remove before any next, or twice in a row, throws.
            CoroutineErrors.throwIllegalState("Call next() before removing an element.");
        }
    }

    public IndexedIterator(androidx.collection.SimpleArrayMap map, byte kind) {
        this(map.size());
        this.kind = kind;
        // Kinds 0 and 1 store the map the same way; only next() tells keys from values.
        switch (kind) {
            case 1:
                this.owner = map;
                return;
            default:
                this.owner = map;
                return;
        }
    }

    public IndexedIterator(ArraySet set) {
        this(set.count);
        this.kind = (byte) 2;
        this.owner = set;
    }
}
