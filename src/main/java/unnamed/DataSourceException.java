/*
 * Data source failure that forwards an optional message, a cause and an int code to
 * TrackedException.
 */
package unnamed;

public final class DataSourceException extends TrackedException {
    public DataSourceException(Exception exc, int i) {
        super(exc, i);
    }

    public DataSourceException(String str, Exception exc, int i) {
        super(str, exc, i);
    }
}
