package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Guava {@code CompactHashMap.Itr}: walks a {@link CompactMap}'s entries in array order. Kind 0 returns the
 * keys, kind 1 a {@link MapEntry} per slot. It fails fast when the map changes other than through
 * {@link #remove()}.
 */
public final class CompactMapIterator implements Iterator<Object> {
    private final CompactMap map;
    private final byte kind;
    private int expectedMetadata;
    private int currentIndex;
    private int indexToRemove = -1;

    public CompactMapIterator(CompactMap map, byte kind) {
        this.map = map;
        this.kind = kind;
        this.expectedMetadata = map.metadata;
        // An empty map starts exhausted, since -1 marks that no entry is left.
        this.currentIndex = map.isEmpty() ? -1 : 0;
    }

    @Override
    public boolean hasNext() {
        return currentIndex >= 0;
    }

    @Override
    public Object next() {
        checkForConcurrentModification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        indexToRemove = currentIndex;
        Object result = kind == 1 ? new MapEntry(map, currentIndex) : map.keysArray()[currentIndex];
        currentIndex = currentIndex + 1 < map.entryCount ? currentIndex + 1 : -1;
        return result;
    }

    @Override
    public void remove() {
        checkForConcurrentModification();
        if (indexToRemove < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        // Matches the one step a removal adds, so this iterator stays valid while other iterators
        // fail.
        expectedMetadata += 32;
        map.remove(map.keysArray()[indexToRemove]);
        // The last entry moved into the removed slot, so that slot is visited next (none when it was the last).
        currentIndex = currentIndex - 1;
        indexToRemove = -1;
    }

    private void checkForConcurrentModification() {
        // Any change to metadata counts, including a resize's new mask bits.
        if (map.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
    }
}
