package unnamed;

/** Guava ImmutableList's factories: a builder, and an unmodifiable list of one element. */
public final class ReadOnlyList {
    private ReadOnlyList() {
    }

    public static ListBuilder builder() {
        return new ListBuilder();
    }

    public static ArrayBackedList of(Object element) {
        // The one-element list goes through the builder, like any other list.
        return new ListBuilder().add(element).build();
    }
}
