package unnamed;

/** The player behind a PlayerLink: its session holder, whose controller collects the analytics events. */
public final class AudioPlayerHost {
    /**
     * Final: a host stays bound to one session holder for its lifetime.
     */
    public final AudioSessionHolder session;

    public AudioPlayerHost(AudioSessionHolder session) {
        this.session = session;
    }
}
