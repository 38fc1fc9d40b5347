package unnamed;

/** A film or series of the catalogue (Catalog.loadAll) with its poster image URL, null when it has none. */
public final class CatalogResult {
    public final Catalog.Entry entry;
    public final String image;

    public CatalogResult(Catalog.Entry entry, String image) {
        this.entry = entry;
        this.image = image;
    }
}
