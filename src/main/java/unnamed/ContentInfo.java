package unnamed;

import java.util.List;

/**
 * What the preview panel shows of a title besides its name (SuspendInfoLoader.loadInfo), as
 * ContentRepository.fetchInfo reads it from TMDB: the rating (0 when unrated), the original title
 * when it differs from the shown one (else null), the episode count of a series or season (null
 * for films), the genre names, the synopsis ("" when none) and whether the title is among the
 * user's favourites.
 */
public final class ContentInfo {
    public final double rating;
    public final String title;
    public final Integer episodes;
    public final List<String> genres;
    public final String synopsis;
    public final boolean favorite;

    /**
     * The list is stored as given; fetchInfo passes an unmodifiable one. A rating of 0 also covers
     * a missing vote average.
     */
    public ContentInfo(double rating, String title, Integer episodes, List<String> genres, String synopsis, boolean favorite) {
        this.rating = rating;
        this.title = title;
        this.episodes = episodes;
        this.genres = genres;
        this.synopsis = synopsis;
        this.favorite = favorite;
    }
}
