package unnamed;

/**
 * Idle watchdog of a player: after 5 minutes (300 000 ms) of accumulated idling, TaskDispatcher
 * kind 13 requests a stop through the holder's PlayerSettings and restarts the count.
 */
public final class PlaybackMonitor {
    public final AudioSessionHolder holder;
    /**
     * Idle time in ms, starting at 0. It is cleared once it reaches 300000.
     */
    public long idleMillis;

    public PlaybackMonitor(AudioSessionHolder holder) {
        this.holder = holder;
    }
}
