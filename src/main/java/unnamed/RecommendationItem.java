package unnamed;

/**
 * A search-index entry: the title and its normalized text (StartupHelper.normalize of the
 * clean title), which the matcher compares the normalized query with.
 */
public final class RecommendationItem {
    public final Recommendation recommendation;
    /** The normalized title text. */
    public final String text;

    public RecommendationItem(Recommendation recommendation, String text) {
        this.recommendation = recommendation;
        this.text = text;
    }

    /** The normalized title text (the same as text). */
    public String getTitle() {
        // Search matches against this normalized text, not against displayName().
        return text;
    }

    /** The key of the title: its raw catalogue name. */
    public String getId() {
        // Items with the same raw name share an id.
        return recommendation.name;
    }
}
