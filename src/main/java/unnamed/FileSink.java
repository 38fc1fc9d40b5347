/*
 * Adapts a FileOutputStream as a Sink. write drains a segmented Buffer head-first, checks the
 * timeout before each segment and returns fully consumed segments to the pool. Any failure,
 * checked exceptions included, is rethrown unchanged without being declared.
 */
package unnamed;

import java.io.FileOutputStream;

import okio.Timeout;

public final class FileSink implements Sink {
    public final FileOutputStream stream;
    public final Timeout timeout;

    public FileSink(FileOutputStream fileOutputStream, Timeout timeout) {
        this.stream = fileOutputStream;
        this.timeout = timeout;
    }

    @Override
    public final Timeout getTimeout() {
        return this.timeout;
    }

    @Override
    public final void close() {
        try {
            this.stream.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void flush() {
        try {
            this.stream.flush();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final void write(long byteCount, Buffer buffer) {
        try {
            // Fails before anything is written if byteCount is negative or larger than the buffer
            // holds.
            ByteChecks.checkOffsetAndCount(buffer.size, 0L, byteCount);
            while (byteCount > 0) {
                // Checked once per segment, so a timeout can stop a large write between segments
                // but not within one.
                this.timeout.throwIfReached();
                Segment segment = buffer.head;
                segment.getClass();
                // Writes no more than the head segment holds; e.g. 10 bytes requested from a
                // segment with 4 readable writes 4 now and loops for the remaining 6.
                int min = (int) Math.min(byteCount, segment.limit - segment.pos);
                this.stream.write(segment.data, segment.pos, min);
                segment.pos += min;
                long written = min;
                byteCount -= written;
                buffer.size -= written;
                int pos = segment.pos;
                int limit = segment.limit;
                // A drained head is unlinked and recycled before the next pass, so buffer.head
                // always points at unread data.
                if (pos == limit) {
                    buffer.head = segment.pop();
                    SegmentPool.recycle(segment);
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    @Override
    public final String toString() {
        return "sink(" + this.stream + ')';
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
