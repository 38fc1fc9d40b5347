package unnamed

/**
 * A title offered as a poster (RecommendationsLoader): the search-index title it opens, its poster
 * address (null when none is known) and a line shown under it ("" for none).
 */
class MediaPoster(val item: Recommendation, val posterUrl: String?, val subtitle: String)
