package unnamed;

/**
 * Guava ObjectCountHashMap look-alike: the element/count arrays behind a hash multiset. Slots
 * 0..size-1 of elements and counts hold each distinct element and how often it occurs.
 */
public class MultisetStorage {
    public Object[] elements;
    public int[] counts;
    public int size;

    public MultisetStorage(int expectedSize) {
        // Both arrays get expectedSize slots up front; size starts at 0, so no slot is in use yet.
        this.elements = new Object[expectedSize];
        this.counts = new int[expectedSize];
    }

    /** The slot holding an element equal to {@code element}, or -1 if it is not stored. */
    public int indexOf(Object element) {
        int hash = element == null ? 0 : element.hashCode();
        for (int i = 0; i < size; i++) {
            Object candidate = elements[i];
            // The identity test also matches a null element, since its hash is 0. The hash test
            // skips equals for most mismatches. This is a linear scan over the used slots.
            if (candidate == element || (candidate != null && candidate.hashCode() == hash && candidate.equals(element))) {
                return i;
            }
        }
        return -1;
    }
}
