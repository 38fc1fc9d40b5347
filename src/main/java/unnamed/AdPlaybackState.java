/*
 * Holds an immutable-size array of ad groups and exposes them by index. A negative index yields a
 * shared empty group built once in the static block. equals, hashCode and toString are derived
 * from the group count and the groups themselves. toString prints fixed placeholder values for
 * ids, times and offsets and only reads each ad's state and duration.
 */
package unnamed;

import androidx.media3.common.MediaItem;

import java.util.Arrays;

public final class AdPlaybackState {
    /**
     * Shared instance with zero ad groups.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState(new AdGroup[0x0]);
    /**
     * Built in the static block from a template group whose arrays are all empty, so every array
     * in this group is empty too.
     */
    public static final AdGroup EMPTY_GROUP;
    /**
     * Holds "1", the base-36 text of the integer 1.
     */
    public static final String FIELD_INDEX_1;
    public final int adGroupCount;
    public final AdGroup[] adGroups;

    static {
        AdGroup template = new AdGroup(-1, new int[0], new MediaItem[0], new long[0], new String[0], new AdState[0]);
        int[] states = template.states;
        int statesLength = states.length;
        // Math.max(0, length) equals the length itself, so each copy keeps its size and each fill
        // covers an empty range.
        int statesMax = Math.max(0, statesLength);
        int[] newStates = Arrays.copyOf(states, statesMax);
        Arrays.fill(newStates, statesLength, statesMax, 0);
        long[] durationsUs = template.durationsUs;
        int durationsLength = durationsUs.length;
        int durationsMax = Math.max(0, durationsLength);
        long[] newDurationsUs = Arrays.copyOf(durationsUs, durationsMax);
        // The fill value is one above Long.MIN_VALUE; with zero-length arrays nothing is written.
        Arrays.fill(newDurationsUs, durationsLength, durationsMax, -9223372036854775807L);
        MediaItem[] newMedia = Arrays.copyOf(template.media, 0);
        String[] newIds = Arrays.copyOf(template.ids, 0);
        AdState[] adStates = template.adStates;
        AdState[] newAdStates = Arrays.copyOf(adStates, Math.max(0, adStates.length));
        // Differs from the template only in its first argument, 0 instead of -1.
        EMPTY_GROUP = new AdGroup(0, newStates, newMedia, newDurationsUs, newIds, newAdStates);
        FIELD_INDEX_1 = Integer.toString(1, 36);
        Integer.toString(2, 36);
        Integer.toString(3, 36);
        Integer.toString(4, 36);
    }

    /**
     * The array is stored without copying, so later changes to it show through this object; a null
     * array throws at length.
     */
    public AdPlaybackState(AdGroup[] adGroups) {
        int length = adGroups.length;
        this.adGroupCount = length;
        this.adGroups = adGroups;
    }

    public final AdGroup getAdGroup(int adGroupIndex) {
        // A negative index maps to EMPTY_GROUP, while an index at or beyond adGroupCount throws
        // ArrayIndexOutOfBoundsException.
        return adGroupIndex < 0 ? EMPTY_GROUP : adGroups[adGroupIndex];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            // Requires the exact same class, not a subclass, and compares groups element by
            // element with AdGroup.equals.
            if (obj != null && AdPlaybackState.class == obj.getClass()) {
                AdPlaybackState other = (AdPlaybackState) obj;
                return (this.adGroupCount == other.adGroupCount) && (Arrays.equals(this.adGroups, other.adGroups));
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // With 29791 = 31³ and 961 = 31², an empty state gives (0·29791+1)·961 = 961, plus
        // Arrays.hashCode of an empty array (1), for 962.
        int result = (this.adGroupCount * 29791 + 1) * 961;
        return Arrays.hashCode(this.adGroups) + result;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("AdPlaybackState(adsId=null, adResumePositionUs=0, adGroups=[");

        // One group holding one ad with state 1 and duration 5000 prints adGroup(timeUs=0,
        // contentResumeOffsetUs=0, ads=[ad(state=R, durationUs=5000)]).
        for(int i = 0; i < this.adGroups.length; ++i) {
            stringBuilder.append("adGroup(timeUs=0, contentResumeOffsetUs=0, ads=[");
            // Throws NullPointerException if this group slot is null.
            adGroups[i].getClass();

            for(int j = 0; j < this.adGroups[i].states.length; ++j) {
                stringBuilder.append("ad(state=");
                // The default label sits before case 4, but switch matching ignores label order,
                // so state 4 still prints '!'.
                switch (this.adGroups[i].states[j]) {
                    case 0:
                        stringBuilder.append('_');
                        break;
                    case 1:
                        stringBuilder.append('R');
                        break;
                    case 2:
                        stringBuilder.append('S');
                        break;
                    case 3:
                        stringBuilder.append('P');
                        break;
                    default:
                        stringBuilder.append('?');
                        break;
                    case 4:
                        stringBuilder.append('!');
                        break;
                }

                stringBuilder.append(", durationUs=");
                stringBuilder.append(this.adGroups[i].durationsUs[j]);
                stringBuilder.append(')');
                if (j < this.adGroups[i].states.length - 1) {
                    stringBuilder.append(", ");
                }
            }

            stringBuilder.append("])");
            if (i < this.adGroups.length - 1) {
                stringBuilder.append(", ");
            }
        }

        stringBuilder.append("])");
        return stringBuilder.toString();
    }
}
