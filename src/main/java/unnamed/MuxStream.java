package unnamed;

import java.io.IOException;

import okhttp3.internal.http2.ErrorCode;

/** OkHttp Http2Stream: one stream of a connection, with the bytes it may still write (writeLimit). */
public final class MuxStream {
    public final int id;
    public final MuxConnection connection;
    /** Bytes the peer allows this stream to send; grows with WINDOW_UPDATE and SETTINGS changes. */
    public long writeLimit;
    /** Why the stream was closed abnormally, or null while open. */
    public ErrorCode errorCode;
    public IOException errorException;

    public MuxStream(int id, MuxConnection connection, long writeLimit) {
        this.id = id;
        this.connection = connection;
        this.writeLimit = writeLimit;
    }

    /** Closes the stream with rstStatusCode and tells the peer with RST_STREAM; a second close does nothing. */
    public void close(ErrorCode rstStatusCode, IOException cause) throws IOException {
        synchronized (this) {
            // errorCode doubles as the closed flag, so a later close sends no second RST_STREAM.
            if (errorCode != null) {
                return;
            }
            errorCode = rstStatusCode;
            errorException = cause;
            // Wakes threads waiting on this stream so they see errorCode.
            notifyAll();
        }
        // Removal and RST_STREAM happen outside the stream's lock, after waiters have been woken.
        connection.removeStream(id);
        connection.writer.rstStream(id, rstStatusCode);
    }
}
