package unnamed;

/**
 * The catalogue refresh state (refreshCatalog, UpdateChecker.kt): when the last refresh started, so that unforced
 * refreshes run at most once every ten minutes. The list files themselves go through CacheHolder's ETag cache.
 */
public final class CatalogStore {
    /** System.currentTimeMillis() of the last refresh started; 0 before the first. */
    public static volatile long lastRefresh;

    private CatalogStore() {
    }
}
