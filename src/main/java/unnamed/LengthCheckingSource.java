/*
 * Wraps a Source so that a response body is checked against its expected length and its end is
 * reported to a BodyExchange once. read forwards to the delegate and counts bytes, failing when
 * the count passes expectedLength, where -1 means unknown. End of stream, a finished codec, close
 * and any IOException all route through handleException, whose closed flag lets completion happen
 * only once.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

public final class LengthCheckingSource extends DelegatingSource {
    public long bytesRead;
    /**
     * True once completion has been reported to the exchange; released, by contrast, marks that
     * close has run.
     */
    public boolean closed;
    public boolean firstRead;
    public final long expectedLength;
    public final BodyExchange listener;
    public final boolean notifyOnClose;
    public boolean released;

    public LengthCheckingSource(BodyExchange bufferState, Source source, long expectedLength, boolean notifyOnClose) {
        super(source);
        source.getClass();
        this.listener = bufferState;
        this.expectedLength = expectedLength;
        this.notifyOnClose = notifyOnClose;
        this.firstRead = true;
        // A body declared as zero bytes completes at construction, before any read.
        if (expectedLength == 0) {
            handleException(null);
        }
    }

    public final IOException handleException(IOException iOException) {
        // After completion, later errors pass through without a second report.
        if (this.closed) {
            return iOException;
        }
        this.closed = true;
        if (iOException == null && this.firstRead) {
            this.firstRead = false;
            ((ActiveCall) this.listener.call).eventListener.getClass();
        }
        return BodyExchange.complete(this.listener, this.notifyOnClose, iOException, 8);
    }

    @Override // unnamed.DelegatingSource, unnamed.Source, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        if (this.released) {
            return;
        }
        this.released = true;
        try {
            // The delegate is closed before completion is reported; if closing fails with an
            // IOException, that error is reported instead and rethrown unchecked, while other
            // exceptions skip the report.
            super.close();
            handleException(null);
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw sneakyThrow(e);
            }
            IOException handleException = handleException((IOException) e);
            handleException.getClass();
            throw sneakyThrow(handleException);
        }
    }

    @Override // unnamed.DelegatingSource, unnamed.Source
    public final long read(long byteCount, Buffer buffer) {
        buffer.getClass();
        if (!this.released) {
            try {
                long k = this.delegate.read(byteCount, buffer);
                if (this.firstRead) {
                    this.firstRead = false;
                    ((ActiveCall) this.listener.call).eventListener.getClass();
                }
                if (k == -1) {
                    handleException(null);
                    return -1L;
                }
                long total = this.bytesRead + k;
                long expected = this.expectedLength;
                // Example: expected 100, 90 already read, 20 more arrive; the total of 110 exceeds
                // 100, so ProtocolException is thrown, bytesRead stays 90, and the catch below
                // reports it as an IOException.
                if (expected != -1 && total > expected) {
                    throw new ProtocolException("expected " + this.expectedLength + " bytes but received " + total);
                }
                this.bytesRead = total;
                // A finished codec completes the body without waiting for a -1 read.
                if (((StreamCodec) this.listener.codec).isFinished()) {
                    handleException(null);
                }
                return k;
            } catch (IOException e) {
                IOException handleException = handleException(e);
                handleException.getClass();
                throw sneakyThrow(handleException);
            }
        }
        Failures.illegalState("closed");
        return 0L;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
