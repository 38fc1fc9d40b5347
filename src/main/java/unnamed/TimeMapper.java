package unnamed;

/**
 * media3 BinarySearchSeeker.SeekTimestampConverter look-alike: converts a seek time in
 * microseconds into the target value the binary search works on.
 */
public interface TimeMapper {
    /**
     * Returns the value the search compares, for a seek time in microseconds.
     */
    long convert(long timeUs);
}
