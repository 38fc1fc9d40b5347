/*
 * Holds the state of one ad group of count ads, with one slot per ad in each parallel array
 * (state, media item, duration in microseconds, id, ad state). Equality and hashing cover all six
 * fields and compare array contents, so two groups built from separate arrays with equal elements
 * match and share a hash.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import java.util.Arrays;

/**
 * media3 AdPlaybackState.AdGroup look-alike: an ad group of count ads, with per-ad state,
 * media item, duration, id and ad state. Two groups are equal when every field is.
 */
public final class AdGroup {
    public final int count;
    public final int[] states;
    public final MediaItem[] media;
    public final long[] durationsUs;
    public final String[] ids;
    public final AdState[] adStates;

    /**
     * The arrays are stored as passed in, not copied, so a caller's later writes to them show
     * through this group.
     */
    public AdGroup(int count, int[] states, MediaItem[] media, long[] durationsUs, String[] ids, AdState[] adStates) {
        this.count = count;
        this.states = states;
        this.media = media;
        this.durationsUs = durationsUs;
        this.ids = ids;
        this.adStates = adStates;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AdGroup other = (AdGroup) o;
        // Arrays.equals compares element by element, including length, and a null array equals
        // only another null array.
        return count == other.count
                && Arrays.equals(states, other.states)
                && Arrays.equals(media, other.media)
                && Arrays.equals(durationsUs, other.durationsUs)
                && Arrays.equals(ids, other.ids)
                && Arrays.equals(adStates, other.adStates);
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in the same order. For count 2, result starts at 2 and
        // becomes 62 plus the states hash before the next field is added.
        int result = count;
        result = 31 * result + Arrays.hashCode(states);
        result = 31 * result + Arrays.hashCode(media);
        result = 31 * result + Arrays.hashCode(durationsUs);
        result = 31 * result + Arrays.hashCode(ids);
        result = 31 * result + Arrays.hashCode(adStates);
        return result;
    }
}
