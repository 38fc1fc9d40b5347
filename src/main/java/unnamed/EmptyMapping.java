package unnamed;

import java.util.Map;

import kotlin.collections.MapsKt;

/**
 * Kotlin {@code emptyMap()} under another name: INSTANCE is the stdlib's own EmptyMap.
 */
public final class EmptyMapping {
    /**
     * The same instance as EmptyMap.INSTANCE, because emptyMap() returns a singleton.
     */
    public static final Map INSTANCE = MapsKt.emptyMap();

    private EmptyMapping() {
    }
}
