/*
 * Segment arithmetic for a DASH representation whose segments come either from an explicit
 * timeline list or from a fixed duration in timescale units, numbered from startNumber.
 * getSegmentNum maps a time to a segment number, and getSegmentTimeUs and getSegmentDurationUs map
 * a number back to times. The count methods combine these with the subclass's
 * getSegmentCountForPeriod, where -1 means the count is unknown and must be worked out from the
 * time window.
 */
package unnamed;

import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.Representation;

import java.math.RoundingMode;
import java.util.List;

public abstract class MultiSegmentBase extends SegmentBase {
    public final long duration;
    public final List segmentTimeline;
    public final long periodStartUs;
    public final long availabilityTimeOffsetUs;
    public final long startNumber;
    public final long timeShiftBufferDepthUs;

    public MultiSegmentBase(RangedUri segmentUri, long j, long j2, long j3, long j4, List list, long j5, long j6, long j7) {
        super(segmentUri, j, j2);
        this.startNumber = j3;
        this.duration = j4;
        this.segmentTimeline = list;
        this.availabilityTimeOffsetUs = j5;
        this.timeShiftBufferDepthUs = j6;
        this.periodStartUs = j7;
    }

    public abstract RangedUri getSegmentUrl(Representation representation, long j);

    public final long getSegmentCount(long j, long j2) {
        long segmentCountForPeriod = getSegmentCountForPeriod(j);
        // When the count is unknown, the result is the number of the segment at j2 minus
        // periodStartUs plus availabilityTimeOffsetUs, minus the first available number, cast to
        // int.
        return segmentCountForPeriod != -1 ? segmentCountForPeriod : (int) (getSegmentNum((j2 - this.periodStartUs) + this.availabilityTimeOffsetUs, j) - getFirstAvailableSegmentNum(j, j2));
    }

    public final long getFirstAvailableSegmentNum(long j, long j2) {
        long segmentCountForPeriod = getSegmentCountForPeriod(j);
        long j3 = this.startNumber;
        // With a known count, or a depth equal to the sentinel, the window starts at startNumber.
        // Otherwise, with startNumber 1, 2 s segments and j2 minus periodStartUs of 100 s, a 30 s
        // depth gives time 70 s and segment 36.
        return (segmentCountForPeriod != -1 || this.timeShiftBufferDepthUs == -9223372036854775807L) ? j3 : Math.max(j3, getSegmentNum((j2 - this.periodStartUs) - this.timeShiftBufferDepthUs, j));
    }

    public final long getSegmentDurationUs(long j, long j2) {
        long j3 = this.timescale;
        long j4 = this.startNumber;
        List list = this.segmentTimeline;
        if (list != null) {
            // The timeline index is the segment number minus startNumber; a duration of 180000 at
            // timescale 90000 is 2,000,000 us.
            return (((TimelineEntry) list.get((int) (j - j4))).duration * 1000000) / j3;
        }
        long segmentCountForPeriod = getSegmentCountForPeriod(j2);
        // Only the last segment of a known count uses j2 minus its start time, so it ends exactly
        // at j2; every other segment uses the fixed duration.
        return (segmentCountForPeriod == -1 || j != (j4 + segmentCountForPeriod) - 1) ? (this.duration * 1000000) / j3 : j2 - getSegmentTimeUs(j);
    }

    public final long getSegmentNum(long j, long j2) {
        long j3;
        long segmentCountForPeriod = getSegmentCountForPeriod(j2);
        long j4 = this.startNumber;
        if (segmentCountForPeriod != 0) {
            List list = this.segmentTimeline;
            if (list != null) {
                // Binary search over the explicit timeline.
                long j5 = (segmentCountForPeriod + j4) - 1;
                long low = j4;
                while (low <= j5) {
                    long j6 = ((j5 - low) / 2) + low;
                    long segmentTimeUs = getSegmentTimeUs(j6);
                    if (segmentTimeUs < j) {
                        low = j6 + 1;
                    } else {
                        if (segmentTimeUs <= j) {
                            return j6;
                        }
                        j5 = j6 - 1;
                    }
                }
                // With no exact match, low is the first segment starting after j, so j5 is the
                // segment containing j. A j before the first segment leaves low at startNumber,
                // and startNumber is returned.
                return low == j4 ? low : j5;
            }
            // With 2 s segments and startNumber 1, a j of 5,000,000 gives 3, and a known count of
            // 2 clamps that to 2. A j of -5,000,000 gives -1, which is below startNumber, so
            // startNumber is returned.
            j3 = (j / ((this.duration * 1000000) / this.timescale)) + j4;
            if (j3 >= j4) {
                return segmentCountForPeriod == -1 ? j3 : Math.min(j3, (j4 + segmentCountForPeriod) - 1);
            }
        }
        return j4;
    }

    public final long getSegmentTimeUs(long j) {
        List list = this.segmentTimeline;
        long j2 = this.startNumber;
        // Timeline starts are shifted by presentationTimeOffset. Fixed starts are (number -
        // startNumber) * duration, for example 540000 units for the fourth segment at duration
        // 180000, before scaling to microseconds with rounding down.
        long j3 = list != null ? ((TimelineEntry) list.get((int) (j - j2))).startTime - this.presentationTimeOffset : (j - j2) * this.duration;
        return AppConstants.scaleValue(j3, 1000000L, this.timescale, RoundingMode.DOWN);
    }

    public boolean isExplicit() {
        return this.segmentTimeline != null;
    }

    public abstract long getSegmentCountForPeriod(long j);
}
