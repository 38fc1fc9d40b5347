package unnamed;

import java.util.AbstractList;

/** Guava RegularImmutableList look-alike: an unmodifiable list over a copied array. */
public final class ArrayBackedList<E> extends AbstractList<E> {
    private final Object[] items;

    public ArrayBackedList(Object[] items) {
        // Cloned so later writes to the caller's array never change this list.
        this.items = items.clone();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final E get(int index) {
        return (E) this.items[index];
    }

    @Override
    public final int size() {
        return this.items.length;
    }
}
