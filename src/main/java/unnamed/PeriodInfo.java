/*
 * Describes a period with start, end, duration and content positions plus four flags. The
 * constructor checks that the flags combine legally. Changes go through withers that return the
 * same instance when nothing differs. Equality and hash compare every field except endPositionUs,
 * so two infos that differ only in their end are equal.
 */
package unnamed;

public final class PeriodInfo {
    public final Key timeline;
    public final long startPositionUs;
    public final long endPositionUs;
    public final long durationUs;
    public final long contentPositionUs;
    public final boolean isDynamic;
    public final boolean isSeekable;
    public final boolean hasAds;
    public final boolean isLastInPeriod;

    public PeriodInfo(Key timeline, long startPositionUs, long endPositionUs, long durationUs, long contentPositionUs, boolean isDynamic, boolean isSeekable, boolean hasAds, boolean isLastInPeriod) {
        boolean z = false;
        // isLastInPeriod is allowed only when isSeekable is set.
        Assertions.checkState(!isLastInPeriod || isSeekable);
        // hasAds is allowed only when isSeekable is set.
        Assertions.checkState(!hasAds || isSeekable);
        // A dynamic period must have isSeekable, hasAds and isLastInPeriod all false. For example,
        // isDynamic with isSeekable leaves z false and the check fails.
        if (!isDynamic || (!isSeekable && !hasAds && !isLastInPeriod)) {
            z = true;
        }
        Assertions.checkState(z);
        this.timeline = timeline;
        this.startPositionUs = startPositionUs;
        this.endPositionUs = endPositionUs;
        this.durationUs = durationUs;
        this.contentPositionUs = contentPositionUs;
        this.isDynamic = isDynamic;
        this.isSeekable = isSeekable;
        this.hasAds = hasAds;
        this.isLastInPeriod = isLastInPeriod;
    }

    public final PeriodInfo withDurationUs(long durationUs) {
        if (durationUs == this.durationUs) {
            // Returning this when the value is unchanged lets callers detect changes by identity.
            return this;
        }
        // Building a new instance goes through the constructor, so the flag checks run again.
        return new PeriodInfo(this.timeline, this.startPositionUs, this.endPositionUs, durationUs, this.contentPositionUs, this.isDynamic, this.isSeekable, this.hasAds, this.isLastInPeriod);
    }

    public final PeriodInfo withPositions(long startPositionUs, long endPositionUs) {
        if (startPositionUs == this.startPositionUs && endPositionUs == this.endPositionUs) {
            return this;
        }
        return new PeriodInfo(this.timeline, startPositionUs, endPositionUs, this.durationUs, this.contentPositionUs, this.isDynamic, this.isSeekable, this.hasAds, this.isLastInPeriod);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so a subclass instance never equals this one.
        if (obj == null || PeriodInfo.class != obj.getClass()) {
            return false;
        }
        PeriodInfo periodInfo = (PeriodInfo) obj;
        // endPositionUs is not compared.
        return this.startPositionUs == periodInfo.startPositionUs && this.durationUs == periodInfo.durationUs && this.contentPositionUs == periodInfo.contentPositionUs && this.isDynamic == periodInfo.isDynamic && this.isSeekable == periodInfo.isSeekable && this.hasAds == periodInfo.hasAds && this.isLastInPeriod == periodInfo.isLastInPeriod && this.timeline.equals(periodInfo.timeline);
    }

    @Override
    public final int hashCode() {
        // Seeds with 17 * 31 = 527 and mixes in each field times 31. Longs are cast to int, so
        // only their low 32 bits count, and endPositionUs is left out to match equals.
        return (((((((this.timeline.hashCode() + 527) * 31 + ((int) this.startPositionUs)) * 31 + ((int) this.durationUs)) * 31 + ((int) this.contentPositionUs)) * 31 + (this.isDynamic ? 1 : 0)) * 31 + (this.isSeekable ? 1 : 0)) * 31 + (this.hasAds ? 1 : 0)) * 31 + (this.isLastInPeriod ? 1 : 0);
    }
}
