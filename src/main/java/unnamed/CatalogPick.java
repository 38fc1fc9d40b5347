package unnamed;

/** A title picked for a recommendation row. */
public final class CatalogPick {
    public final CatalogTitle item;

    public CatalogPick(CatalogTitle item) {
        this.item = item;
    }
}
