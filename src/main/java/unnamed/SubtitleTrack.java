package unnamed;

/**
 * A subtitle the VOD player can show: an embedded text track (matched by label or language) or an
 * external file found by the subtitle search, fetched from {@link #url}.
 */
public final class SubtitleTrack {
    /** Search id of an external subtitle ("legendaExterna" stores it); the track id otherwise. */
    public final String id;
    /** Display name; for embedded tracks the track label. */
    public final String name;
    public final String language;
    /** Where an external subtitle file is fetched; null for embedded tracks. */
    public final String url;

    public SubtitleTrack(String id, String name, String language, String url) {
        this.id = id;
        this.name = name;
        this.language = language;
        this.url = url;
    }

    public final String language() {
        return this.language;
    }

    /** The same subtitle, whichever search built it: equal by id and file. */
    @Override
    public boolean equals(Object other) {
        // Name and language are left out, so a track found again under another display name still
        // matches the saved one.
        return other instanceof SubtitleTrack && java.util.Objects.equals(id, ((SubtitleTrack) other).id)
                && java.util.Objects.equals(url, ((SubtitleTrack) other).url);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal tracks hash alike.
        return java.util.Objects.hash(id, url);
    }
}
