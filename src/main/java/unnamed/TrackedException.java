package unnamed;

/**
 * {@link ReadError} (media3 DataSourceException) under another name, built from an Exception cause
 * and an error code.
 */
public class TrackedException extends ReadError {
    /**
     * reason is passed unchanged to ReadError as the error code.
     */
    public TrackedException(Exception cause, int reason) {
        super(cause, reason);
    }

    public TrackedException(String message, Exception cause, int reason) {
        super(message, cause, reason);
    }
}
