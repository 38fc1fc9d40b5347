package unnamed;

import androidx.media3.common.util.Util;

/**
 * media3 BinarySearchSeeker.SeekOperationParams.calculateNextSearchBytePosition look-alike.
 */
public final class SeekMath {
    private SeekMath() {
    }

    /**
     * Interpolates the byte position of the target between the floor and ceiling, steps back one
     * frame and a 5% confidence interval, and keeps the result in [floorBytePosition,
     * ceilingBytePosition - 1]. A range too small to split returns the floor position.
     */
    public static long estimatePosition(long targetTimePosition, long floorTimePosition, long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame) {
        // Fewer than two bytes or two time units between floor and ceiling leave nothing to split.
        // This check also keeps the division below from dividing by zero.
        if (floorBytePosition + 1 >= ceilingBytePosition || floorTimePosition + 1 >= ceilingTimePosition) {
            return floorBytePosition;
        }
        long seekTimeDuration = targetTimePosition - floorTimePosition;
        // Worked example: floor 0 bytes at time 0, ceiling 1000 bytes at time 100, target time 50,
        // 10 bytes per frame. The rate is 10 per unit and the skip is 500. The interval is 25, so
        // the estimate is 500 - 10 - 25 = 465.
        float estimatedBytesPerTimeUnit = (float) (ceilingBytePosition - floorBytePosition) / (ceilingTimePosition - floorTimePosition);
        long bytesToSkip = (long) (seekTimeDuration * estimatedBytesPerTimeUnit);
        long confidenceInterval = bytesToSkip / 20;
        long estimatedFramePosition = floorBytePosition + bytesToSkip - approxBytesPerFrame - confidenceInterval;
        // A target before the floor gives a negative skip, which is clamped back to the floor.
        return Util.constrainValue(estimatedFramePosition, floorBytePosition, ceilingBytePosition - 1);
    }
}
