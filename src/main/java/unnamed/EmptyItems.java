package unnamed;

import kotlin.collections.EmptyList;

/**
 * Kotlin {@code emptyList()} under another name: INSTANCE is the stdlib's own EmptyList.
 */
public final class EmptyItems {
    /**
     * The same object as emptyList(), so identity checks against it hold.
     */
    public static final EmptyList INSTANCE = EmptyList.INSTANCE;

    private EmptyItems() {
    }
}
