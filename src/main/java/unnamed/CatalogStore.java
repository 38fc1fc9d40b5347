package unnamed;

/**
 * The catalogue refresh state (refreshCatalog, UpdateChecker.kt): when the last refresh started, so that unforced
 * refreshes run at most once every ten minutes. The list files themselves go through CacheHolder's ETag cache.
 */
public final class CatalogStore {
    /** System.currentTimeMillis() of the last refresh started; 0 before the first. */
    public static volatile long lastRefresh;

    /** The restricted titles (restritos.txt): one per non-blank line, trimmed; empty until a refresh. */
    public static volatile java.util.Set<String> restricted = java.util.Collections.emptySet();
    /** The merged catalogue lines (catalogo.txt, then canais.txt), in order and without repeats. */
    public static volatile java.util.List<String> catalog = java.util.Collections.emptyList();

    /** The restricted set of a restritos.txt text. */
    public static java.util.Set<String> parseRestricted(String text) {
        java.util.Set<String> set = new java.util.LinkedHashSet<>();
        for (String line : text.split("\\r?\\n")) {
            String entry = line.trim();
            if (!entry.isEmpty()) {
                set.add(entry);
            }
        }
        return java.util.Collections.unmodifiableSet(set);
    }

    /** The non-blank lines of both texts, first text first, each line once. */
    public static java.util.List<String> merge(String first, String second) {
        java.util.Set<String> lines = new java.util.LinkedHashSet<>();
        for (String text : new String[]{first, second}) {
            for (String line : text.split("\\r?\\n")) {
                if (!line.trim().isEmpty()) {
                    lines.add(line);
                }
            }
        }
        return java.util.Collections.unmodifiableList(new java.util.ArrayList<>(lines));
    }

    private CatalogStore() {
    }
}
