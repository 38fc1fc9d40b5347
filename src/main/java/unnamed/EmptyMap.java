package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Holder of Kotlin's read-only empty map, whose own class kotlin.collections.EmptyMap is not public.
 */
public final class EmptyMap {
    /**
     * Read-only: put or remove on it throws UnsupportedOperationException.
     */
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMap() {
    }
}
