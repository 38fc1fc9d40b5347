package unnamed;

/**
 * media3 MediaClock look-alike: a clock that reports the media position and carries the playback
 * speed it advances at.
 */
public interface PlaybackClock {
    /** Returns the current media position. */
    long getPosition();

    /** Changes the playback speed; the clock may keep its old speed if it cannot use the new one. */
    void setPlaybackSpeed(SpeedParams speed);

    /**
     * This is the speed in effect, which may differ from the last one passed to setPlaybackSpeed.
     */
    SpeedParams getPlaybackSpeed();

    /** Whether silence was skipped since the last call; calling it clears the flag. */
    boolean hasSkippedSilence();
}
