package unnamed;

import java.util.List;
import java.util.RandomAccess;

/**
 * Guava AbstractMapBasedMultimap.RandomAccessWrappedList look-alike: a MultimapListView whose
 * values list supports fast random access, marked so for callers that check RandomAccess.
 */
public final class MultimapRandomAccessListView extends MultimapListView implements RandomAccess {

    /**
     * Adds nothing but the RandomAccess marker, so use it only when list itself has fast indexed
     * access.
     */
    public MultimapRandomAccessListView(Storage storage, Object key, List list, MultimapListView ancestor) {
        super(storage, key, list, ancestor);
    }
}
