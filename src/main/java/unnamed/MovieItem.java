package unnamed;

/** A film or series found by the TMDB multi search: id, title, year ("" if none), w342 poster (or null). */
public final class MovieItem {
    public final int id;
    public final String title;
    public final String year;
    public final String posterUrl;
    /**
     * True for a series result, false for a film.
     */
    public final boolean isTv;

    public MovieItem(int id, String title, String year, String posterUrl, boolean isTv) {
        this.id = id;
        this.title = title;
        this.year = year;
        this.posterUrl = posterUrl;
        this.isTv = isTv;
    }
}
