package unnamed;

/**
 * media3 DefaultDashChunkSource.RepresentationHolder look-alike as the segment iterator
 * ({@link ClockRange}) sees it: the start and end time (us) of a segment by its number.
 */
public interface RepresentationHolder {
    /**
     * Both methods use the same segment numbering; endOf(n) ends the segment that startOf(n)
     * begins.
     */
    long startOf(long segmentNum);

    long endOf(long segmentNum);
}
