package unnamed;

/**
 * androidx AutoScrollHelper.ClampedScroller look-alike: the speed ramp of an edge auto-scroll. It
 * ramps up over rampUpDuration after startTime and, once stopped, ramps down over rampDownDuration
 * after stopTime (-1 while running). deltaTime is when the last scroll step was taken.
 */
public final class ScrollRamp {
    public int rampUpDuration;
    public int rampDownDuration;
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long deltaTime;
    public float stopValue;
    /** The target speed, in pixels per millisecond at full ramp; its sign is the direction. */
    public float targetVelocity;

    /** The ramp's value at currentTime: 0 before the start, up to 0.5 while running, then towards 1 while stopping. */
    public final float valueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0F;
        }
        if (stopTime < 0L || currentTime < stopTime) {
            // The ramp-up is linear and capped at 0.5. For example, with rampUpDuration 500 and
            // 250 ms after the start, the value is 0.5 × 0.5 = 0.25.
            return 0.5F * clamp((currentTime - startTime) / (float) rampUpDuration);
        }
        // Starts from 1 − stopValue and climbs to 1. With stopValue 0.5, rampDownDuration 500 and
        // 250 ms after the stop, the value is 0.5 + 0.5 × 0.5 = 0.75.
        return (1.0F - stopValue) + stopValue * clamp((currentTime - stopTime) / (float) rampDownDuration);
    }

    private static float clamp(float value) {
        // Keeps the fraction within 0..1, so a ramp past its duration holds its end value.
        return value > 1.0F ? 1.0F : Math.max(value, 0.0F);
    }
}
