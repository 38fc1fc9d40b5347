package unnamed;

/**
 * media3 PlaybackParameters look-alike with the speed-derived field public: {@code scaledPerMs} is
 * the number of media microseconds that pass in one millisecond of playout at {@code speed}.
 */
public final class SpeedParams {
    public final float speed;
    public final int scaledPerMs;

    /** The speed must be greater than zero. */
    public SpeedParams(float speed) {
        // The negated test also rejects NaN, which fails every comparison.
        if (!(speed > 0.0f)) {
            throw new IllegalArgumentException();
        }
        this.speed = speed;
        // For example, speed 1.5 gives 1500. Rounding keeps 1.1 at 1100 despite float error.
        this.scaledPerMs = Math.round(speed * 1000.0f);
    }
}
