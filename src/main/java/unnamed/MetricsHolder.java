package unnamed;

/**
 * media3 PlayerId look-alike: the player's identity for the platform media metrics, holding the
 * log session id (set once, MediaTask kind 7). Readers lock this object.
 */
public final class MetricsHolder {
    public final String playerName;
    /**
     * Created with the holder. Readers of the session id lock this object.
     */
    public final SessionIdHolder idHolder = new SessionIdHolder();

    public MetricsHolder(String playerName) {
        this.playerName = playerName;
    }
}
