package unnamed;

/**
 * The player's component listener as the audio renderer's event dispatcher sees it (media3
 * ExoPlayerImpl.ComponentListener): it hands audio-track events to the player it belongs to.
 */
public final class PlayerLink {
    /**
     * Audio-track events reach the owning player through this host.
     */
    public final AudioPlayerHost host;

    public PlayerLink(AudioPlayerHost host) {
        this.host = host;
    }
}
