package unnamed;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * OkHttp's shared utilities as the client and pool copies use them: the GMT zone for HTTP dates,
 * the library's name for thread and task names, and the timeout check.
 */
public final class TimeZoneUtil {
    /** HTTP dates are always GMT. */
    public static final TimeZone DEFAULT = TimeZone.getTimeZone("GMT");
    /** "OkHttp": okhttp3.OkHttpClient without its package and its "Client" suffix. */
    public static final String NAME = "OkHttp";

    private TimeZoneUtil() {
    }

    /**
     * A timeout of {@code seconds}, in milliseconds as the client stores it. Negative values,
     * values that do not fit an int once in milliseconds, and positive values that round to 0
     * are rejected; 0 means no timeout.
     */
    public static int checkDuration(long seconds) {
        if (seconds < 0L) {
            throw new IllegalArgumentException("timeout < 0");
        }
        // toMillis saturates at Long.MAX_VALUE instead of overflowing, so huge inputs still fail
        // the next check.
        long millis = TimeUnit.SECONDS.toMillis(seconds);
        // Integer.MAX_VALUE ms is about 24.8 days. So 2_147_483 s passes, but 2_147_484 s
        // (2_147_484_000 ms) is rejected.
        if (millis > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("timeout too large.");
        }
        if (millis == 0L && seconds > 0L) {
            throw new IllegalArgumentException("timeout too small.");
        }
        return (int) millis;
    }
}
