/*
 * An immutable value key built from an index, a start position in microseconds, a URI and two
 * lists. Equality and hash cover all five fields, and list order matters.
 */
package unnamed;

import android.net.Uri;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.Objects;

public final class MediaRequestKey {
    public final int index;
    public final long startPositionUs;
    public final Uri uri;
    public final ImmutableList sourceA;
    public final ImmutableList sourceB;

    public MediaRequestKey(int index, long startPositionUs, Uri uri, Collection keyA, Collection keyB) {
        this.index = index;
        this.startPositionUs = startPositionUs;
        this.uri = uri;
        // copyOf snapshots the collections, so later changes to the caller's collections don't
        // alter the key. It rejects a null collection or null elements with NullPointerException.
        this.sourceA = ImmutableList.copyOf(keyA);
        this.sourceB = ImmutableList.copyOf(keyB);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaRequestKey)) {
            return false;
        }
        MediaRequestKey other = (MediaRequestKey) obj;
        return this.index == other.index && this.startPositionUs == other.startPositionUs && Objects.equals(this.uri, other.uri) && Objects.equals(this.sourceA, other.sourceA) && Objects.equals(this.sourceB, other.sourceB);
    }

    @Override
    public final int hashCode() {
        // Uses the same fields as equals, so equal keys hash equally.
        return Objects.hash(this.index, Long.valueOf(this.startPositionUs), this.uri, this.sourceA, this.sourceB);
    }
}
