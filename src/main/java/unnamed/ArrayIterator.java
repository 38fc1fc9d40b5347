package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The iterator of an {@link IterableWrapper} of kind 1, Kotlin's {@code Array.asSequence()}: walks the
 * wrapped object array from the first element to the last.
 */
public final class ArrayIterator implements Iterator, Countable {
    private final Object[] array;
    private int index;

    public ArrayIterator(IterableWrapper wrapper) {
        // Holds the wrapped array itself, not a copy, so writes to it during the walk are seen.
        this.array = (Object[]) wrapper.value;
    }

    @Override
    public boolean hasNext() {
        return index < array.length;
    }

    @Override
    public Object next() {
        if (index >= array.length) {
            // The message is the failing index, which here always equals the array length.
            throw new NoSuchElementException(Integer.toString(index));
        }
        return array[index++];
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
