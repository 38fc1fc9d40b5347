package unnamed;

/**
 * The catalogue's record of a title: what the grid screens know about a title by name and kind.
 * Titles the catalogue does not hold (as film or as series) are left off the grids.
 */
public final class MetadataCache {
    private MetadataCache() {
    }

    /** The last parsed catalogue entry titled name (exact first, then ignoring case) with that series flag; null when none. */
    public static Catalog.Entry find(String name, boolean series) {
        Catalog.Entry loose = null;
        for (Catalog.Entry entry : Catalog.current()) {
            if (entry.series != series) {
                continue;
            }
            // The first exact match returns at once.
            if (entry.name.equals(name)) {
                return entry;
            }
            // Only the first case-insensitive match is kept, and an exact match later in the list
            // still wins.
            if (loose == null && entry.name.equalsIgnoreCase(name)) {
                loose = entry;
            }
        }
        return loose;
    }
}
