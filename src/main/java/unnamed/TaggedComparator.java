package unnamed;

import coil3.util.FetcherServiceLoaderTarget;
import java.util.Comparator;

/**
 * Comparators picked by kind. Kind 18 orders Coil's service-loader fetchers by descending priority,
 * so higher-priority fetchers are registered first.
 */
public final class TaggedComparator implements Comparator<Object> {
    public final byte kind;

    public TaggedComparator(byte kind) {
        if (kind != 18) {
            throw new IllegalArgumentException("unknown comparator kind " + kind);
        }
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        // Comparing b before a gives descending order: priorities 2 and 5 sort 5 first. A
        // non-fetcher element throws ClassCastException.
        return Integer.compare(((FetcherServiceLoaderTarget<?>) b).priority(), ((FetcherServiceLoaderTarget<?>) a).priority());
    }
}
