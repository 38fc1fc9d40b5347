package unnamed;

/**
 * media3 MediaSourceList look-alike (the player's playlist of media sources): the events of its
 * sources go to {@link #collector}, the player's analytics collector.
 */
public final class MediaSourceList {
    public final PlayerController collector;

    /**
     * Fixed at creation. Every source event of the list goes to this collector.
     */
    public MediaSourceList(PlayerController collector) {
        this.collector = collector;
    }
}
