package unnamed;

import java.util.NoSuchElementException;

/**
 * media3 BaseMediaChunkIterator look-alike: walks chunk indices from fromIndex to toIndex. The
 * iterator starts before fromIndex, so next() must be called before the first chunk is read.
 */
public abstract class ChunkIteratorBase {
    public final long fromIndex;
    public final long toIndex;
    public long currentIndex;

    public ChunkIteratorBase(long fromIndex, long toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        // reset puts currentIndex at fromIndex - 1, before the first chunk.
        reset();
    }

    public boolean isEnded() {
        // toIndex is inclusive. For example, fromIndex 3 and toIndex 5 give 3, 4 and 5, and then
        // next() returns false.
        return currentIndex > toIndex;
    }

    public boolean next() {
        currentIndex++;
        return !isEnded();
    }

    public void reset() {
        currentIndex = fromIndex - 1;
    }

    /** Throws unless the iterator points at a chunk between fromIndex and toIndex. */
    public final void checkInBounds() {
        // Also throws right after construction or reset, before next() is called.
        if (currentIndex < fromIndex || currentIndex > toIndex) {
            throw new NoSuchElementException();
        }
    }

    public abstract long getStartTimeUs();

    public abstract long getEndTimeUs();
}
