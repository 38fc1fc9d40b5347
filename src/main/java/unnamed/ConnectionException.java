/*
 * Exception type that passes a cause and an int straight to TrackedException.
 */
package unnamed;

public final class ConnectionException extends TrackedException {
    public ConnectionException(Exception e, int i) {
        super(e, i);
    }
}
