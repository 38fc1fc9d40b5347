package unnamed;

/**
 * One entry of the VOD player's queue (PlayerActivity.vodList): the title shown and reported for
 * it and the stream url it plays.
 */
public final class AudioTrack {
    public final String title;
    public final String url;
    /**
     * As a source option of the playing title (PlayerActivity.audioTracks): its version key, "dub"
     * or "leg"; null for a queue entry.
     */
    public final String language;

    public AudioTrack(String title, String url) {
        // Queue entries have no language. The three-argument form is for source options, whose
        // language is "dub" or "leg".
        this(title, url, null);
    }

    public AudioTrack(String title, String url, String language) {
        this.title = title;
        this.url = url;
        this.language = language;
    }
}
