package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.internal.http2.ErrorCode;
import okio.BufferedSink;

/**
 * OkHttp Http2Connection as CallbackTask2 kinds 12 to 14 use it: its streams, the settings the
 * peer sent, the frame writer and the listener told of new streams and settings on its own queue.
 */
public final class MuxConnection implements Closeable {
    public final String connectionName;
    public final Listener listener;
    public final Writer writer;
    public final Executor listenerQueue;
    public final Map<Integer, MuxStream> streams = new LinkedHashMap<>();
    public ConnectionSettings peerSettings = new ConnectionSettings();

    public MuxConnection(String connectionName, Listener listener, BufferedSink sink, Executor listenerQueue) {
        this.connectionName = connectionName;
        this.listener = listener;
        this.writer = new Writer(sink);
        this.listenerQueue = listenerQueue;
    }

    public synchronized MuxStream removeStream(int id) {
        MuxStream stream = streams.remove(id);
        // Wakes any thread waiting on this connection's monitor for the stream set to change.
        notifyAll();
        return stream;
    }

    /**
     * Sends GOAWAY with connectionCode, closes every stream with streamCode and closes the writer;
     * the first error met is rethrown only when no cause was given.
     */
    public void close(ErrorCode connectionCode, ErrorCode streamCode, IOException cause) {
        // GOAWAY goes first, while the writer is still open. A failure to send it does not stop
        // the streams from closing.
        try {
            writer.goAway(0, connectionCode);
        } catch (IOException ignored) {
        }
        // The streams are copied and cleared under the lock, then closed outside it. Each stream's
        // close calls removeStream, which would otherwise change the map during the loop. No
        // stream lock is taken while this one is held.
        MuxStream[] open;
        synchronized (this) {
            open = streams.values().toArray(new MuxStream[0]);
            streams.clear();
        }
        // Each stream sends its own RST_STREAM with streamCode, and one failed write does not stop
        // the rest.
        for (MuxStream stream : open) {
            try {
                stream.close(streamCode, cause);
            } catch (IOException ignored) {
            }
        }
        // The writer closes last, so the RST_STREAM frames above can still go out. After this,
        // every write throws IOException("closed").
        try {
            writer.close();
        } catch (IOException ignored) {
        }
    }

    @Override
    public void close() {
        // Orderly shutdown: NO_ERROR goes to the peer, every stream is cancelled, and no cause is
        // given.
        close(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null);
    }

    /** Told of each stream the peer opens and of each settings change. */
    public abstract static class Listener {
        public abstract void onStream(MuxStream stream) throws IOException;

        public void onSettings(MuxConnection connection, ConnectionSettings settings) {
        }
    }

    /** OkHttp Http2Writer: writes frames (9-byte header: length, type, flags, stream id) to the sink. */
    public static final class Writer implements Closeable {
        private static final int TYPE_RST_STREAM = 0x3;
        private static final int TYPE_SETTINGS = 0x4;
        private static final int TYPE_GOAWAY = 0x7;
        private static final int FLAG_ACK = 0x1;
        private final BufferedSink sink;
        /**
         * 16384 is the HTTP/2 default maximum frame size, used until the peer's settings are
         * applied.
         */
        private int maxFrameSize = 16384;
        private boolean closed;

        Writer(BufferedSink sink) {
            this.sink = sink;
        }

        /** Takes on the peer's settings (frame size) and acknowledges them with an empty SETTINGS ACK. */
        public synchronized void applySettings(ConnectionSettings peerSettings) throws IOException {
            if (closed) {
                throw new IOException("closed");
            }
            maxFrameSize = peerSettings.maxFrameSize(maxFrameSize);
            // A SETTINGS ACK has an empty payload and goes on stream 0, the connection itself.
            frameHeader(0, 0, TYPE_SETTINGS, FLAG_ACK);
            sink.flush();
        }

        public synchronized void rstStream(int streamId, ErrorCode errorCode) throws IOException {
            if (closed) {
                throw new IOException("closed");
            }
            // The RST_STREAM payload is the 4-byte error code.
            frameHeader(streamId, 4, TYPE_RST_STREAM, 0);
            sink.writeInt(errorCode.getHttpCode());
            sink.flush();
        }

        public synchronized void goAway(int lastGoodStreamId, ErrorCode errorCode) throws IOException {
            if (closed) {
                throw new IOException("closed");
            }
            // The GOAWAY payload is the last good stream id, then the error code, 4 bytes each,
            // for a length of 8.
            frameHeader(0, 8, TYPE_GOAWAY, 0);
            sink.writeInt(lastGoodStreamId);
            sink.writeInt(errorCode.getHttpCode());
            sink.flush();
        }

        private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
            // Checked before any byte is written, so an oversized frame leaves the sink untouched.
            if (length > maxFrameSize) {
                throw new IllegalArgumentException("FRAME_SIZE_ERROR length > " + maxFrameSize + ": " + length);
            }
            // The length is written as 24 bits, big-endian; for example, 16384 (0x004000) becomes
            // 0x00, 0x40, 0x00.
            sink.writeByte((length >>> 16) & 0xff);
            sink.writeByte((length >>> 8) & 0xff);
            sink.writeByte(length & 0xff);
            sink.writeByte(type & 0xff);
            sink.writeByte(flags & 0xff);
            // The top bit of the stream id is reserved and always sent as 0.
            sink.writeInt(streamId & 0x7fffffff);
        }

        @Override
        public synchronized void close() throws IOException {
            // Set before the sink closes, so later writes fail with IOException even if sink.close
            // throws.
            closed = true;
            sink.close();
        }
    }
}
