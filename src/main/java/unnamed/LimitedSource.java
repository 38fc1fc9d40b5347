package unnamed;

import java.util.Iterator;

/** Kotlin {@code DropSequence}: the elements of items after the first limit ones. */
public final class LimitedSource implements ElementSource {
    public final ElementSource items;
    public final int limit;

    public LimitedSource(ElementSource items, int limit) {
        // Zero is allowed and drops nothing; a negative count fails at construction, not on
        // iteration.
        if (limit < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + limit + '.');
        }
        this.items = items;
        this.limit = limit;
    }

    @Override
    public Iterator iterator() {
        return new LimitIterator(this);
    }
}
