package unnamed;

/**
 * media3 SeekMap on the real interface, plus the two queries these copies override: whether seek
 * points exist (by default: whenever the map is seekable) and whether the stream is live (by
 * default not).
 */
public interface SeekMap extends androidx.media3.extractor.SeekMap {
    /**
     * A map that is not seekable reports no seek points unless an implementation overrides this.
     */
    default boolean hasSeekPoints() {
        return isSeekable();
    }

    /**
     * Treated as not live unless overridden.
     */
    default boolean isLive() {
        return false;
    }
}
