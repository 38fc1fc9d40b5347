package unnamed;

/**
 * The stored progress of one title in prefs "progresso": its key (position under key, duration
 * under key|d, time under key|t) and, for an episode, the series id it belongs to.
 */
public final class WatchProgress {
    /**
     * Prefix of the three prefs entries. Key "abc" uses "abc", "abc|d" and "abc|t".
     */
    public final String key;
    public final String seriesId;
    public final boolean partOfSeries;
    /** The title the entry shows ("" when the entry was made from its keys only). */
    public final String title;
    public final int season;
    public final int episode;
    public final boolean zeroBased;

    /**
     * Built from keys only: title "", season and episode 0, and not zeroBased.
     */
    public WatchProgress(String key, String seriesId, boolean partOfSeries) {
        this.key = key;
        this.seriesId = seriesId;
        this.partOfSeries = partOfSeries;
        this.title = "";
        this.season = 0;
        this.episode = 0;
        this.zeroBased = false;
    }

    /**
     * A continue-watching entry of the home screen (ChoiceAction): the progress keys, the title it
     * shows, and the season and episode it stopped at; zeroBased when the stored episode counts from
     * 0 (the player counts from 1).
     */
    public WatchProgress(String key, String seriesId, boolean partOfSeries, String title, int season, int episode, boolean zeroBased) {
        this.key = key;
        this.seriesId = seriesId;
        this.partOfSeries = partOfSeries;
        this.title = title;
        this.season = season;
        this.episode = episode;
        // When true, stored episode 0 is the player's episode 1.
        this.zeroBased = zeroBased;
    }

    /** The text a search for this entry's title starts from (its title). */
    public String label() {
        // Empty for entries built from keys only, so such a search starts blank.
        return title;
    }
}
