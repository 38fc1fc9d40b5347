package unnamed;

/**
 * media3 ChunkIndex look-alike: the chunks of a segmented stream (sizes and byte offsets, and
 * durations and start times in microseconds), one entry per chunk in each array.
 */
public final class ChunkTable {
    public final int[] sizes;
    public final long[] offsets;
    public final long[] durations;
    public final long[] times;

    /**
     * The four arrays are kept as given, not copied, and index i of each describes chunk i.
     */
    public ChunkTable(int[] sizes, long[] offsets, long[] durations, long[] times) {
        this.sizes = sizes;
        this.offsets = offsets;
        this.durations = durations;
        this.times = times;
    }
}
