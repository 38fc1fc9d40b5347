package unnamed;

import androidx.media3.common.util.Util;

import java.math.RoundingMode;

/**
 * Grab-bag of constants and statics; the members here are media3 Util look-alikes handing on to
 * the real {@link Util}. (App-specific members such as TAG/label are not written yet.)
 */
public final class AppConstants {
    /** media3 Util.DEVICE_DEBUG_INFO: device, model, manufacturer and SDK level. */
    public static final String DEBUG_INFO = Util.DEVICE_DEBUG_INFO;

    /** media3 Util.EMPTY_BYTE_ARRAY. */
    public static final byte[] EMPTY_BYTES = Util.EMPTY_BYTE_ARRAY;

    private AppConstants() {
    }

    /** Log tag of the player implementation (media3 ExoPlayerImpl.TAG). */
    public static final String label = "ExoPlayerImpl";
    /** The same tag under the name the player-event tasks read. */
    public static final String TAG = label;

    /**
     * media3 Util.binarySearchCeil(array, value, inclusive, stayInBounds = false): the index of the first
     * element greater than value (or equal to it when inclusive), or array.length when there is none.
     */
    public static int ceilIndex(long[] array, long value, boolean inclusive) {
        // stayInBounds is false, so {1,3,5} with 4 gives 2, and with 5 non-inclusive gives 3
        // (array.length).
        return Util.binarySearchCeil(array, value, inclusive, false);
    }

    /** media3 Util.constrainValue: value clamped to [min, max]. */
    public static long clamp(long value, long min, long max) {
        return Util.constrainValue(value, min, max);
    }

    /** media3 Util.postOrRun: runs at once when already on the handler's thread, else posts. */
    public static boolean postOrRun(android.os.Handler handler, Runnable runnable) {
        // Runs inline on the handler's own thread, so the caller may see its effects before this
        // returns.
        return Util.postOrRun(handler, runnable);
    }

    /** media3 Util.usToMs: C.TIME_UNSET and C.TIME_END_OF_SOURCE pass through unchanged. */
    public static long usToMs(long timeUs) {
        return Util.usToMs(timeUs);
    }

    /** media3 Util.msToUs: C.TIME_UNSET and C.TIME_END_OF_SOURCE pass through unchanged. */
    public static long msToUs(long timeMs) {
        return Util.msToUs(timeMs);
    }

    /** media3 Util.scaleLargeValue: value * multiplier / divisor without overflow, rounded as asked. */
    public static long scaleValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return Util.scaleLargeValue(value, multiplier, divisor, roundingMode);
    }

    /**
     * media3 Util.binarySearchFloor(LongArray, value, inclusive = true, stayInBounds = true): the
     * index of the last element not greater than value (the last of equal ones), or 0 if all are
     * greater.
     */
    public static int binarySearchFloor(long value, LongList list) {
        int lowIndex = 0;
        int highIndex = list.size - 1;
        while (lowIndex <= highIndex) {
            // The unsigned shift keeps the midpoint non-negative even if low + high overflows.
            int midIndex = (lowIndex + highIndex) >>> 1;
            // Searches for the lower bound: the loop ends with highIndex on the last element below
            // value.
            if (list.get(midIndex) < value) {
                lowIndex = midIndex + 1;
            } else {
                highIndex = midIndex - 1;
            }
        }
        // An element equal to value right after it is taken instead; e.g. {1,3,5} with 3 gives 1,
        // with 4 gives 1.
        if (highIndex + 1 < list.size && list.get(highIndex + 1) == value) {
            highIndex++;
        }
        // -1 means every element is greater than value or the list is empty; both give 0.
        return highIndex == -1 ? 0 : highIndex;
    }
}
