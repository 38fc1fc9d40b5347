package unnamed;

/** One work of a person's credits that the catalogue holds: the title, its poster and the role. */
public final class Credit {
    public final Recommendation rec;
    public final String imageUrl;
    /** The character played, else the crew job, else "". */
    public final String detail;

    /**
     * Values are stored as passed, with no null checks.
     */
    public Credit(Recommendation rec, String imageUrl, String detail) {
        this.rec = rec;
        this.imageUrl = imageUrl;
        this.detail = detail;
    }
}
