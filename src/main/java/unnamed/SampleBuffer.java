package unnamed;

import java.util.ArrayList;

/**
 * media3 SlidingPercentile look-alike (its sample list and counters): reset by
 * NetworkStateTracker when the network type changes (values cleared, index -1, size and total
 * weight 0).
 */
public final class SampleBuffer {
    /** Each sample is a {weight, value} pair. */
    public final ArrayList<float[]> values = new ArrayList<>();
    /** Current sort order: -1 none, 0 by index, 1 by value. */
    public int index = -1;
    /**
     * size and total are kept up by the buffer's users; a reset sets both to 0.
     */
    public int size;
    public int total;

}
