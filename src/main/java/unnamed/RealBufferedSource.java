package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Okio RealBufferedSource look-alike: reads {@code source} ahead into {@code buffer} in
 * segment-sized chunks. Only the members the copies use: exhausted, skip and close.
 */
public final class RealBufferedSource {
    public final Source source;
    public final Buffer buffer;
    public boolean closed;

    public RealBufferedSource(Source source) {
        this.source = source;
        this.buffer = new Buffer();
    }

    /** True when the buffer is empty and the upstream source has no more bytes. */
    public boolean exhausted() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // The buffer is checked first, so no upstream read happens while bytes are still buffered.
        return this.buffer.size == 0L && this.source.read(Segment.SIZE, this.buffer) == -1L;
    }

    /** Discards {@code byteCount} bytes, reading ahead as needed; EOFException if too few. */
    public void skip(long byteCount) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Loops because each refill brings at most Segment.SIZE bytes.
        while (byteCount > 0L) {
            if (this.buffer.size == 0L && this.source.read(Segment.SIZE, this.buffer) == -1L) {
                // The checked EOFException escapes a method that declares none; bytes skipped
                // before it stay skipped.
                throw sneakyThrow(new EOFException());
            }
            long toSkip = Math.min(byteCount, this.buffer.size);
            this.buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    /**
     * Okio's read: refills the buffer from upstream when it is empty, then moves up to
     * {@code byteCount} buffered bytes to {@code sink}; returns how many, or -1 at the end.
     */
    public long read(long byteCount, Buffer sink) {
        // The argument is checked before closed, so a negative count fails even on a closed
        // source.
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        // Refills only when the buffer is empty, so a read can return fewer bytes than asked even
        // if upstream has more.
        if (this.buffer.size == 0L && this.source.read(Segment.SIZE, this.buffer) == -1L) {
            return -1L;
        }
        return this.buffer.read(Math.min(byteCount, this.buffer.size), sink);
    }

    /** Closes the upstream source once and drops the buffered bytes. */
    public void close() {
        if (this.closed) {
            return;
        }
        // Marked closed before the upstream close, so a second call returns early even if the
        // first one threw.
        this.closed = true;
        try {
            this.source.close();
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        // Reached only when the upstream close succeeds; if it throws, the buffered bytes stay.
        this.buffer.skip(this.buffer.size);
    }

    @Override
    public String toString() {
        return "buffer(" + this.source + ')';
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java infers T as RuntimeException at each call, so callers need no throws clause; the
        // thrown object keeps its real type.
        throw (T) thrown;
    }
}
