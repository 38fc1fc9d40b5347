/*
 * A view of one element in a MultisetStorage that reports its current count. It caches the
 * element's slot index and revalidates it on each read, because the storage can shift or remove
 * elements after the view is created.
 */
package unnamed;

public final class MultisetEntry {
    public final MultisetStorage multiset;
    public final Object element;
    /**
     * Cached slot; may go stale and is refreshed by getCount.
     */
    public int elementIndex;

    public MultisetEntry(MultisetStorage multisetStorage, int elementIndex) {
        this.multiset = multisetStorage;
        this.element = multisetStorage.elements[elementIndex];
        this.elementIndex = elementIndex;
    }

    public final int getCount() {
        int currentIndex = this.elementIndex;
        Object targetElement = this.element;
        MultisetStorage currentMultiset = this.multiset;
        // The cached index is trusted only if it is in range and still holds an equal element;
        // otherwise indexOf is used. For example, if the element moved from slot 2 to slot 0, the
        // lookup finds slot 0.
        if (currentIndex == -1 || currentIndex >= currentMultiset.size || !Intrinsics.areEqual(targetElement, currentMultiset.elements[currentIndex])) {
            int foundIndex = currentMultiset.indexOf(targetElement);
            this.elementIndex = foundIndex;
        }
        int finalIndex = this.elementIndex;
        if (finalIndex == -1) {
            // An element no longer in the storage reports a count of 0.
            return 0;
        }
        return currentMultiset.counts[finalIndex];
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof MultisetEntry)) {
            MultisetEntry otherEntry = (MultisetEntry) obj;
            // Equality depends on the live count, so two entries can become unequal after the
            // storage changes.
            return getCount() == otherEntry.getCount() && Intrinsics.areEqual(this.element, otherEntry.element);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int elementHash = this.element == null ? 0 : this.element.hashCode();
        int currentCount = getCount();
        // Element hash XOR count, with a null element hashing as 0.
        return elementHash ^ currentCount;
    }

    @Override
    public final String toString() {
        String elementString = String.valueOf(this.element);
        int count = getCount();
        // Count 1 prints just the element; otherwise, e.g. "a x 3", and a removed element prints
        // "a x 0".
        if (count == 1) {
            return elementString;
        }
        StringBuilder entryBuilder = new StringBuilder(String.valueOf(elementString));
        entryBuilder.append(" x ");
        entryBuilder.append(count);
        String entryString = entryBuilder.toString();
        return entryString;
    }
}
