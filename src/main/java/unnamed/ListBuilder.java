package unnamed;

import java.util.ArrayList;

/** Guava ImmutableList.Builder look-alike: collects elements, then gives an unmodifiable list of them. */
public final class ListBuilder {
    private final ArrayList<Object> elements = new ArrayList<>();

    public ListBuilder add(Object element) {
        if (element == null) {
            // A null is refused with the index it would have taken; e.g. a null third add fails
            // with "at index 2".
            throw new NullPointerException("at index " + elements.size());
        }
        elements.add(element);
        return this;
    }

    public ArrayBackedList build() {
        // toArray copies, so adds after build do not reach an already built list.
        return new ArrayBackedList(elements.toArray());
    }
}
