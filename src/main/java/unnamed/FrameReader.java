package unnamed;

/** OkHttp Http2Connection.ReaderRunnable: reads the peer's frames for one connection. */
public final class FrameReader {
    public final MuxConnection connection;

    /**
     * There is one reader per connection, and it keeps the connection it reads for.
     */
    public FrameReader(MuxConnection connection) {
        this.connection = connection;
    }
}
