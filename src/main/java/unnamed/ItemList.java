package unnamed;

import java.util.List;

/**
 * A list of track entries ({@link ListEntry}) that an {@link IndexedEntry} points into by index.
 */
public final class ItemList {
    /**
     * The list is kept as passed, not copied, so changes to the caller's list show here.
     */
    public final List items;

    public ItemList(List items) {
        this.items = items;
    }
}
