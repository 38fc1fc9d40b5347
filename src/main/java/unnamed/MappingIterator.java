package unnamed;

import java.util.Iterator;

/**
 * Guava TransformedIterator look-alike: an iterator that hands each element of a backing
 * iterator through {@link #transform(Object)}; remove removes from the backing iterator.
 */
public abstract class MappingIterator implements Iterator {
    public final Iterator backingIterator;

    public MappingIterator(Iterator backingIterator) {
        // getClass() throws NullPointerException for a null iterator at construction, instead of
        // on first use.
        backingIterator.getClass();
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        // transform runs lazily, once per next(). hasNext never calls it.
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
