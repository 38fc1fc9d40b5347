package unnamed;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;

/**
 * Guava AbstractMapBasedMultimap.WrappedCollection.WrappedIterator look-alike: iterates one
 * key's values. Removing through it updates the multimap's total size and drops the key once
 * the values are gone; it fails fast if the view's collection was replaced meanwhile.
 */
public class MultimapIterator implements Iterator {
    public final MultimapListView view;
    public final Iterator delegateIterator;
    public final Collection originalDelegate;

    public MultimapIterator(MultimapListView view) {
        this.view = view;
        // The delegate held at creation. validateIterator compares against it by identity.
        this.originalDelegate = view.delegate;
        Collection delegate = view.delegate;
        // Lists are walked with a ListIterator, other collections with their plain iterator.
        this.delegateIterator = delegate instanceof List ? ((List) delegate).listIterator() : delegate.iterator();
    }

    public MultimapIterator(MultimapListView view, Iterator delegateIterator) {
        this.view = view;
        this.originalDelegate = view.delegate;
        this.delegateIterator = delegateIterator;
    }

    /** Throws ConcurrentModificationException if the view's values were replaced since. */
    public final void validateIterator() {
        // The view is refreshed before the identity check, so the check uses its current
        // collection.
        view.refreshIfEmpty();
        if (view.delegate != originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public final boolean hasNext() {
        validateIterator();
        return delegateIterator.hasNext();
    }

    @Override
    public final Object next() {
        validateIterator();
        return delegateIterator.next();
    }

    @Override
    public final void remove() {
        // remove does not validate first: the delegate iterator's own checks apply.
        delegateIterator.remove();
        // Runs only after a successful removal, so a throwing remove leaves the total size as it
        // was.
        view.storage.totalSize--;
        view.removeIfEmpty();
    }
}
