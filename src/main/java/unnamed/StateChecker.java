package unnamed;

/**
 * Offload check (TaskDispatcher kind 17): on API 32+, with offload enabled and the audio output
 * ready, message 10 is sent to the playback thread.
 */
public final class StateChecker {
    /** The audio-offload setting. */
    public static final class Config {
        /**
         * This is false until set, so offload stays off by default.
         */
        public boolean offloadEnabled;
    }

    public final Config config;
    /**
     * The constructor does not set this; it is null until assigned.
     */
    public BufferState state;
    public PlayerEngine engine;

    public StateChecker(Config config) {
        this.config = config;
    }
}
