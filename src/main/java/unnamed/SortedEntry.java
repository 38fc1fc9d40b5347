/*
 * Orders entries by timeUs ascending, each entry carrying a list of items. A new entry starts at
 * the unset value, which is near Long.MIN_VALUE, so it sorts before any real time.
 */
package unnamed;

import java.util.ArrayList;

public final class SortedEntry implements Comparable {
    public long timeUs;
    public final ArrayList items;

    public SortedEntry() {
        this.timeUs = -9223372036854775807L;
        this.items = new ArrayList<>();
    }

    @Override
    public final int compareTo(Object object) {
        final SortedEntry other = (SortedEntry) object;
        return Long.compare(this.timeUs, other.timeUs);
    }
}
