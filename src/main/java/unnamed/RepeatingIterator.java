/*
 * Expands an iterator of multiset entries into each element repeated by its count. E.g. entries
 * (a,2) and (b,1) yield a, a, b.
 */
package unnamed;

import java.util.Iterator;
import java.util.Objects;

public final class RepeatingIterator extends UnmodifiableIterator {

    public final Iterator source;
    public Object current;
    public int remaining;

    public RepeatingIterator(UnmodifiableIterator first) {
        this.source = first;
    }

    @Override
    public final boolean hasNext() {
        return remaining > 0 || source.hasNext();
    }

    @Override
    public final Object next() {
        // Takes the next entry only after all copies of the current element have been returned.
        if (remaining <= 0) {
            MultisetEntry entry = (MultisetEntry) source.next();
            current = entry.element;
            remaining = entry.getCount();
        }
        remaining--;
        return Objects.requireNonNull(current);
    }
}
