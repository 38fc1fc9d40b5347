package unnamed;

import java.util.Collection;

/**
 * Kotlin CollectionsKt look-alike for collectionSizeOrDefault (with its usual default of 10) and
 * addAll.
 */
public final class CollectionsKt {
    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private CollectionsKt() {
    }

    /**
     * The size of a Collection, or 10 for any other iterable: the capacity Kotlin's map and
     * friends start their result list with.
     */
    public static int collectionSizeOrDefault(Iterable<?> iterable) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    /**
     * Adds every element of elements to collection; true when the collection changed.
     */
    public static <T> boolean addAll(Collection<? super T> collection, Iterable<? extends T> elements) {
        // Returns false when elements is empty or the collection rejects every element.
        return kotlin.collections.CollectionsKt.addAll(collection, elements);
    }
}
