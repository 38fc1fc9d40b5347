package unnamed;

/** media3 ExoPlayerImplInternal look-alike: the playback thread's message handler. */
public final class PlayerEngine {
    /**
     * The playback thread's message handler; work for the engine is posted through it.
     */
    public final LooperHandler messages;

    public PlayerEngine(LooperHandler messages) {
        this.messages = messages;
    }
}
