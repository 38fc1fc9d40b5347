package unnamed;

import java.util.Iterator;

/** Kotlin {@code TakeSequence} with the copy's fixed count: the first six elements of items. */
public final class LimitedList implements ElementSource {
    public final ElementSource items;

    /**
     * The count of six is fixed, and no constructor takes another count.
     */
    public LimitedList(ElementSource items) {
        this.items = items;
    }

    @Override
    public Iterator iterator() {
        return new LimitIterator(this);
    }
}
