package unnamed;

/**
 * media3 ExoPlayerImpl.ComponentListener look-alike as the renderer event relays reach it: the
 * player ({@link #player}) whose analytics collector is told of the renderers' events.
 */
public final class PlayerShell {
    /**
     * The renderers' events are passed to this player's analytics collector.
     */
    public final AudioSessionHolder player;

    public PlayerShell(AudioSessionHolder player) {
        this.player = player;
    }
}
