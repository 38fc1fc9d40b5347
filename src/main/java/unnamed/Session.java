package unnamed;

/** A playback session: the player internals (holder) its tasks act on. */
public final class Session {
    public final AudioSessionHolder holder;

    /**
     * The session holds no player state of its own. Tasks reach the player through holder.
     */
    public Session(AudioSessionHolder holder) {
        this.holder = holder;
    }
}
