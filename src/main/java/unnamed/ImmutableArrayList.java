/*
 * List over a fixed array: the array length and 0 go to the superclass, and get reads the array by
 * index.
 */
package unnamed;

public final class ImmutableArrayList extends IndexedListIterator {

    /**
     * Shared instance backed by a zero-length array.
     */
    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0]);
    public final Object[] elements;

    public ImmutableArrayList(Object[] elements) {
        super(elements.length, 0);
        this.elements = elements;
    }

    @Override
    public final Object get(int index) {
        return elements[index];
    }
}
