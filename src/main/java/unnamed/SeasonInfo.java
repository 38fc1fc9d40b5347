package unnamed;

/** A season of a TMDB series: its number and how many episodes it has. */
public final class SeasonInfo {
    public final int number;
    public final int episodeCount;

    /**
     * A plain holder. Both numbers are stored as given, with no range check.
     */
    public SeasonInfo(int number, int episodeCount) {
        this.number = number;
        this.episodeCount = episodeCount;
    }
}
