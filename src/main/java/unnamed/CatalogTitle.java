package unnamed;

/** A catalogue title as a recommendation row shows it: title, kind, catalogue letter and poster URL ("" when none). */
public final class CatalogTitle {
    public final String title;
    public final boolean isSeries;
    public final String category;
    public final String url;

    public CatalogTitle(String title, boolean isSeries, String category, String url) {
        this.title = title;
        this.isSeries = isSeries;
        this.category = category;
        this.url = url;
    }

    /** The catalogue line's title. */
    public static CatalogTitle of(Catalog.Entry entry) {
        return new CatalogTitle(entry.name, entry.series, entry.category, entry.image != null ? entry.image : "");
    }
}
