/*
 * Walks a SubSequenceList's source with a single iterator, yielding the elements from startIndex
 * up to but not including endIndex. position counts the elements consumed so far. Skipping the
 * leading elements waits until the first hasNext or next call.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Kotlin {@code SubSequence}'s iterator: skips the source's elements before startIndex (lazily, on first
 * use) and stops at endIndex.
 */
public final class SubSequenceIterator implements Iterator, Countable {
    private final SubSequenceList owner;
    private final Iterator iterator;
    private int position;

    public SubSequenceIterator(SubSequenceList owner) {
        this.owner = owner;
        this.iterator = owner.source.iterator();
    }

    /**
     * Leaves position at startIndex, or lower if the source runs out first. For startIndex 2 and
     * endIndex 3 over a, b, c, this consumes a and b, so only c is returned.
     */
    private void drop() {
        while (position < owner.startIndex && iterator.hasNext()) {
            iterator.next();
            position++;
        }
    }

    @Override
    public boolean hasNext() {
        drop();
        return position < owner.endIndex && iterator.hasNext();
    }

    @Override
    public Object next() {
        drop();
        if (position >= owner.endIndex) {
            throw new NoSuchElementException();
        }
        position++;
        return iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
