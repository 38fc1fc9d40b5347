package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.internal.http2.ErrorCode;

/**
 * The connection side of OkHttp's {@code Http2Connection} that a {@link Pipe} reports to: connection-level
 * flow control (bytes read are returned to the peer in WINDOW_UPDATE frames once half the initial window is
 * pending), RST_STREAM for cancelled streams, and the table of open streams. Frames are written one at a
 * time, in order, by a single writer thread; a failed write fails the connection and every open stream.
 */
public final class PipeConnection {
    private static final int TYPE_RST_STREAM = 0x3;
    private static final int TYPE_WINDOW_UPDATE = 0x8;

    /** The SETTINGS this side sends: its initial window is the one the peer may fill before a WINDOW_UPDATE. */
    public final PeerSettings okHttpSettings = new PeerSettings();
    private final PipeBufferStats readBytes = new PipeBufferStats();
    private final Map<Integer, Pipe> streams = new HashMap<>();
    private final DataOutputStream out;
    private final ExecutorService writerQueue = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "OkHttp Http2Connection writer");
        thread.setDaemon(true);
        return thread;
    });

    public PipeConnection(OutputStream frames) {
        this.out = new DataOutputStream(frames);
    }

    synchronized void addStream(Pipe stream) {
        streams.put(stream.id, stream);
    }

    public synchronized Pipe removeStream(int id) {
        return streams.remove(id);
    }

    /** Counts bytes read on the connection; acknowledges them once half the initial window is pending. */
    public void updateFlowControl(long read) {
        long toAcknowledge;
        synchronized (this) {
            readBytes.update(read, 0L);
            toAcknowledge = readBytes.pending();
            if (toAcknowledge < okHttpSettings.initialWindowSize() / 2) {
                return;
            }
            readBytes.update(0L, toAcknowledge);
        }
        writeWindowUpdateLater(0, toAcknowledge);
    }

    /** Queues a WINDOW_UPDATE frame giving the peer unacknowledged more bytes of window on the stream (0 = connection). */
    public void writeWindowUpdateLater(int streamId, long unacknowledged) {
        if (unacknowledged <= 0 || unacknowledged > 0x7fffffffL) {
            throw new IllegalArgumentException("windowSizeIncrement == 0 || windowSizeIncrement > 0x7fffffffL: " + unacknowledged);
        }
        writerQueue.execute(() -> writeFrame(streamId, TYPE_WINDOW_UPDATE, (int) unacknowledged));
    }

    /** Queues a RST_STREAM frame with the error code. */
    public void writeSynResetLater(int streamId, ErrorCode errorCode) {
        writerQueue.execute(() -> writeFrame(streamId, TYPE_RST_STREAM, errorCode.getHttpCode()));
    }

    private void writeFrame(int streamId, int type, int payload) {
        try {
            synchronized (out) {
                out.writeByte(0);
                out.writeShort(4);
                out.writeByte(type);
                out.writeByte(0);
                out.writeInt(streamId & 0x7fffffff);
                out.writeInt(payload);
                out.flush();
            }
        } catch (IOException e) {
            failConnection(e);
        }
    }

    private void failConnection(IOException cause) {
        List<Pipe> open;
        synchronized (this) {
            open = new ArrayList<>(streams.values());
            streams.clear();
        }
        for (Pipe stream : open) {
            stream.fail(ErrorCode.PROTOCOL_ERROR, cause);
        }
        writerQueue.shutdown();
        try {
            out.close();
        } catch (IOException ignored) {
            // The connection has already failed with cause.
        }
    }
}
