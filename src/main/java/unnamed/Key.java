package unnamed;

import java.util.Objects;

/**
 * media3 MediaSource.MediaPeriodId look-alike: identifies one media period of the timeline (its
 * period uid and window sequence number, plus the ad it belongs to, -1 when none). Two ids are
 * equal when all their values are.
 */
public final class Key {
    public final Object periodUid;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;
    public final long windowSequenceNumber;
    public final int nextAdGroupIndex;

    public Key(Object periodUid, int adGroupIndex, int adIndexInAdGroup, long windowSequenceNumber, int nextAdGroupIndex) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
        this.windowSequenceNumber = windowSequenceNumber;
        this.nextAdGroupIndex = nextAdGroupIndex;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Key)) {
            return false;
        }
        Key that = (Key) other;
        // All five values take part, nextAdGroupIndex included, and periodUid may be null on
        // either side.
        return Objects.equals(periodUid, that.periodUid) && adGroupIndex == that.adGroupIndex
                && adIndexInAdGroup == that.adIndexInAdGroup && windowSequenceNumber == that.windowSequenceNumber
                && nextAdGroupIndex == that.nextAdGroupIndex;
    }

    @Override
    public int hashCode() {
        // Starts at 527 (17 * 31), and each field then folds in by 31. Only the low 32 bits of
        // windowSequenceNumber count, so ids differing only above them share a hash while equals
        // still tells them apart.
        int result = 527 + Objects.hashCode(periodUid);
        result = 31 * result + adGroupIndex;
        result = 31 * result + adIndexInAdGroup;
        result = 31 * result + (int) windowSequenceNumber;
        return 31 * result + nextAdGroupIndex;
    }
}
