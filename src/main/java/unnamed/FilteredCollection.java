/*
 * Presents a live, filtered view over another collection that keeps no copy of its own. Every read
 * walks the unfiltered collection and tests each element against the predicate on every call. Adds
 * are checked against the predicate and then passed to the unfiltered collection. Removals go
 * through that collection or its iterator, so they touch only elements the predicate accepts.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/**
 * Guava Collections2.FilteredCollection look-alike: a live view of the elements of
 * {@code unfiltered} that satisfy {@code predicate}. Adding an element the predicate rejects
 * throws IllegalArgumentException; removals and clear write through to the unfiltered collection.
 */
public class FilteredCollection extends AbstractCollection {
    public final Collection unfiltered;
    public final Predicate predicate;

    public FilteredCollection(Collection unfiltered, Predicate predicate) {
        this.unfiltered = unfiltered;
        this.predicate = predicate;
    }

    @Override
    public boolean add(Object element) {
        if (!predicate.apply(element)) {
            throw new IllegalArgumentException();
        }
        return unfiltered.add(element);
    }

    @Override
    public boolean addAll(Collection collection) {
        // Every element is checked before anything is added, so one rejected element throws and
        // leaves the unfiltered collection unchanged.
        for (Object element : collection) {
            if (!predicate.apply(element)) {
                throw new IllegalArgumentException();
            }
        }
        return unfiltered.addAll(collection);
    }

    @Override
    public void clear() {
        // Removes only the elements the predicate accepts; the rest stay in the unfiltered
        // collection.
        Iterables.removeIf(unfiltered, predicate);
    }

    @Override
    public boolean contains(Object element) {
        boolean present;
        try {
            // Collections that throw on null or a foreign type count here as not holding the
            // element.
            present = unfiltered.contains(element);
        } catch (ClassCastException | NullPointerException e) {
            return false;
        }
        // The cast is safe: the unfiltered collection holds the element.
        return present && predicate.apply(element);
    }

    @Override
    public boolean containsAll(Collection collection) {
        for (Object element : collection) {
            if (!contains(element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return !Iterables.any(unfiltered, predicate);
    }

    @Override
    public Iterator iterator() {
        return Iterators.filter(unfiltered.iterator(), predicate);
    }

    @Override
    public boolean remove(Object element) {
        // The contains check keeps elements the predicate rejects: with predicate "even" over [1,
        // 2], remove(1) returns false and 1 stays.
        return contains(element) && unfiltered.remove(element);
    }

    @Override
    public boolean removeAll(final Collection collection) {
        boolean changed = false;
        for (Iterator it = unfiltered.iterator(); it.hasNext(); ) {
            Object element = it.next();
            // Removal goes through the unfiltered iterator, so that collection's iterator must
            // support remove.
            if (predicate.apply(element) && collection.contains(element)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean retainAll(final Collection collection) {
        boolean changed = false;
        for (Iterator it = unfiltered.iterator(); it.hasNext(); ) {
            Object element = it.next();
            // Rejected elements are kept even when the given collection lacks them.
            if (predicate.apply(element) && !collection.contains(element)) {
                it.remove();
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public int size() {
        // Counted by a full scan on each call, never cached.
        int size = 0;
        for (Object element : unfiltered) {
            if (predicate.apply(element)) {
                size++;
            }
        }
        return size;
    }

    @Override
    public Object[] toArray() {
        // Copies the filtered elements in iteration order.
        return Lists.newArrayList(iterator()).toArray();
    }

    @Override
    public Object[] toArray(Object[] array) {
        return Lists.newArrayList(iterator()).toArray(array);
    }
}
