package unnamed;

import java.io.IOException;
import okhttp3.internal.http2.ErrorCode;
import okio.AsyncTimeout;

/**
 * OkHttp {@code Http2Stream} as its {@link PipeSource} uses it: one stream of a {@link PipeConnection}, with
 * its flow-control counter ({@link #bufferStats}), the sending half's state ({@link #sink}), the read timeout
 * (which cancels the stream when it fires) and the error that ended it. The stream's monitor guards all of
 * it; readers wait on it and every change of state notifies them.
 */
public final class Pipe {
    public final int id;
    public final PipeConnection connection;
    public final PipeBufferStats bufferStats = new PipeBufferStats();
    public final PipeSink sink = new PipeSink();
    public final PipeSource source;
    public final AsyncTimeout readTimeout = new AsyncTimeout() {
        @Override
        protected void timedOut() {
            closeLater(ErrorCode.CANCEL);
        }
    };
    public IOException errorException;
    private ErrorCode errorCode;

    public Pipe(int id, PipeConnection connection, boolean inFinished) {
        this.id = id;
        this.connection = connection;
        this.source = new PipeSource(this, connection.okHttpSettings.initialWindowSize(), inFinished);
        connection.addStream(this);
    }

    public synchronized ErrorCode getErrorCode() {
        return errorCode;
    }

    /** Open until it failed, or both halves are finished or closed. */
    public synchronized boolean isOpen() {
        if (errorCode != null) {
            return false;
        }
        return !((source.finished || source.closed) && (sink.finished || sink.closed));
    }

    /** Resets the stream with errorCode: records it, wakes the readers and sends RST_STREAM to the peer. */
    public void closeLater(ErrorCode errorCode) {
        if (closeInternal(errorCode, null)) {
            connection.writeSynResetLater(id, errorCode);
        }
    }

    /** Ends the stream because its connection failed. */
    void fail(ErrorCode errorCode, IOException cause) {
        closeInternal(errorCode, cause);
    }

    private boolean closeInternal(ErrorCode errorCode, IOException errorException) {
        synchronized (this) {
            if (this.errorCode != null) {
                return false;
            }
            this.errorCode = errorCode;
            this.errorException = errorException;
            notifyAll();
            if (source.finished && sink.finished) {
                return false;
            }
        }
        connection.removeStream(id);
        return true;
    }

    /**
     * Called when the reader closed its half: a stream whose incoming data is unfinished but no longer wanted
     * (and whose outgoing half is done) is reset with CANCEL; a stream that is no longer open leaves the
     * connection's table.
     */
    public void cancelIfNecessary() {
        boolean cancel;
        boolean open;
        synchronized (this) {
            cancel = !source.finished && source.closed && (sink.finished || sink.closed);
            open = isOpen();
        }
        if (cancel) {
            closeLater(ErrorCode.CANCEL);
        } else if (!open) {
            connection.removeStream(id);
        }
    }
}
