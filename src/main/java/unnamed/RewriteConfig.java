package unnamed;

/** What UrlRewritingDataSource rewrites against: its rules. */
public final class RewriteConfig {
    public final RewriteRules rules;

    /**
     * Stores the rules as given, without checking them.
     */
    public RewriteConfig(RewriteRules rules) {
        this.rules = rules;
    }
}
