package unnamed;

/**
 * One title of the local catalogue search index (busca.txt: name, series flag, letter, year):
 * what a search result card opens.
 */
public final class Recommendation {
    /** The raw catalogue title, the title's key. */
    public final String name;
    /** True for a series. */
    public final boolean isGroup;
    /** The catalogue letter the title is filed under. */
    public final String details;
    /** The year ("" when unknown). */
    public final String extras;

    public Recommendation(String name, boolean isGroup, String details, String extras) {
        this.name = name;
        this.isGroup = isGroup;
        this.details = details;
        this.extras = extras;
    }

    /** The series flag under the name the Kotlin callers read (rec.isSeries). */
    public boolean isSeries() {
        return isGroup;
    }

    /** The title as shown (ConfigLoader.cleanTitle of the name). */
    public String displayName() {
        // Cleaned on every call, not cached.
        return ConfigLoader.cleanTitle(name);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Recommendation)) {
            return false;
        }
        Recommendation r = (Recommendation) other;
        // name, details and extras must not be null: equals and hashCode call methods on them.
        return isGroup == r.isGroup && name.equals(r.name) && details.equals(r.details) && extras.equals(r.extras);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal titles hash alike.
        return ((name.hashCode() * 31 + (isGroup ? 1 : 0)) * 31 + details.hashCode()) * 31 + extras.hashCode();
    }
}
