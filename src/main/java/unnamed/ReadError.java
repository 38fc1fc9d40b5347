package unnamed;

import java.io.IOException;

/**
 * media3 DataSourceException look-alike: an IOException carrying the PlaybackException error code
 * (reason) of a failed data source operation.
 */
public class ReadError extends IOException {
    public final int reason;

    /**
     * No message or cause; only reason tells what failed.
     */
    public ReadError(int reason) {
        this.reason = reason;
    }

    public ReadError(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public ReadError(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
