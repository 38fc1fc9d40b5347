/*
 * A SeekMap over parallel lists of times and byte positions. A seek time is answered with the
 * point at the index binarySearchFloor returns and the point after it. isSeekable still reports
 * false.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.SeekPoint;

public final class SampledSeekMap implements SeekMap {
    public final LongList positions;
    public long durationUs;
    public final LongList timesUs;

    public SampledSeekMap(long j, long[] timesUs, long[] positions) {
        // Arrays of different lengths throw IllegalArgumentException.
        Assertions.checkArgument(timesUs.length == positions.length);
        int length = positions.length;
        // The check uses the first position, not the first time. Times [1000, 2000] with positions
        // [500, 900] become [0, 1000, 2000] and [0, 500, 900].
        if (length > 0 && positions[0] > 0) {
            // Prepend a point at zero so lookups before the first entry still resolve.
            this.timesUs = new LongList(length + 1, (byte) 3);
            this.positions = new LongList(length + 1, (byte) 3);
            this.timesUs.add(0L);
            this.positions.add(0L);
        } else {
            this.timesUs = new LongList(length, (byte) 3);
            this.positions = new LongList(length, (byte) 3);
        }
        this.timesUs.addAll(timesUs);
        this.positions.addAll(positions);
        this.durationUs = j;
    }

    @Override
    public final boolean isSeekable() {
        return false;
    }

    @Override
    public final boolean hasSeekPoints() {
        return this.positions.size > 0;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        LongList positionList = this.positions;
        if (positionList.size == 0) {
            SeekPoint seekPoint = SeekPoint.START;
            return new SeekPoints(seekPoint, seekPoint);
        }
        LongList timeList = this.timesUs;
        int index = AppConstants.binarySearchFloor(timeUs, timeList);
        long found = timeList.get(index);
        SeekPoint seekPoint2 = new SeekPoint(found, positionList.get(index));
        // An exact hit or the last entry returns one point twice. With the lists above, a time of
        // 1500 that picks index 1 returns (1000, 500) and (2000, 900).
        if (found == timeUs || index == positionList.size - 1) {
            return new SeekPoints(seekPoint2, seekPoint2);
        }
        return new SeekPoints(seekPoint2, new SeekPoint(timeList.get(index + 1), positionList.get(index + 1)));
    }

    @Override
    public final long getDurationUs() {
        return this.durationUs;
    }
}
