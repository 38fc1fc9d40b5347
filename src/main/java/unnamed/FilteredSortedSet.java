/*
 * Sorted-set view of another SortedSet that exposes only the elements passing a Guava Predicate,
 * taking order and comparator from the backing set. first and last search the backing set for the
 * nearest passing element. The range methods wrap the matching range of the backing set with the
 * same predicate.
 */
package unnamed;

import com.google.common.base.Predicate;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;

public final class FilteredSortedSet extends FilteredCollection implements SortedSet {
    public FilteredSortedSet(Collection collection, Predicate filterPredicate) {
        super(collection, filterPredicate);
    }

    @Override
    public final Comparator comparator() {
        return ((SortedSet) this.unfiltered).comparator();
    }

    @Override
    public final Object first() {
        Predicate filterPredicate = this.predicate;
        Iterator it = this.unfiltered.iterator();
        it.getClass();
        while (it.hasNext()) {
            Object next = it.next();
            if (filterPredicate.apply(next)) {
                return next;
            }
        }
        // Reached only when no element of the backing set passes the predicate.
        ExecutionTracker.throwNoSuchElement();
        return null;
    }

    @Override
    public final SortedSet headSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).headSet(obj), this.predicate);
    }

    @Override
    public final Object last() {
        SortedSet sortedSet = (SortedSet) this.unfiltered;
        while (true) {
            // Walks down from the top, cutting off each failing element with headSet. Example:
            // backing {1,2,3} with an even-only predicate tries 3, narrows to {1,2}, and returns
            // 2. If nothing passes, last() on the emptied set throws NoSuchElementException.
            Object last = sortedSet.last();
            if (this.predicate.apply(last)) {
                return last;
            }
            sortedSet = sortedSet.headSet(last);
        }
    }

    @Override
    public final SortedSet subSet(Object obj, Object obj2) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).subSet(obj, obj2), this.predicate);
    }

    @Override
    public final SortedSet tailSet(Object obj) {
        return new FilteredSortedSet(((SortedSet) this.unfiltered).tailSet(obj), this.predicate);
    }
}
