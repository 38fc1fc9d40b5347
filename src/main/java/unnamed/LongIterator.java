package unnamed;

/**
 * media3 {@code MediaChunkIterator} look-alike: steps through the chunks of a media stream by index.
 * {@link #next()} moves to the next chunk and says whether there is one; the start and end times are those of
 * the current chunk.
 */
public interface LongIterator {
    boolean next();

    /**
     * Reads the current chunk, so call only after next() returned true.
     */
    long getStartTime();

    long getEndTime();
}
