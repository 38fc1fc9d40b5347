package unnamed;

/**
 * The player as the analytics queue tracker sees it: {@link #now} gives the player's current
 * timeline, against which the queued media periods are placed.
 */
public interface Clock {
    /**
     * Gives the timeline as the player has it at the time of the call.
     */
    Source2 now();
}
