package unnamed;

/** The concurrency limiter's settings class; callers only read its stability marker. */
public final class ConcurrencyLimiterConfig {
    /** Compose-style stability marker: 0, stable. */
    public static final int stable = 0;

    /**
     * No instances: only the static marker is ever read.
     */
    private ConcurrencyLimiterConfig() {
    }
}
