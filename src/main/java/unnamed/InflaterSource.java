package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import okio.Timeout;

public final class InflaterSource implements Source {
    /**
     * Counts bytes from the head segment handed to the inflater but not yet skipped from the
     * source.
     */
    public int l;
    public boolean closed;
    public final RealBufferedSource source;
    public final Inflater inflater;

    public InflaterSource(RealBufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    /**
     * Lets checked exceptions pass through read without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    @Override
    public final Timeout timeout() {
        return this.source.source.timeout();
    }

    @Override
    public final void close() {
        // Close is idempotent. The inflater is ended before the source is closed.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            while (byteCount >= 0L) {
                if (!this.closed) {
                    long bytesRead;
                    if (byteCount != 0L) {
                        try {
                            Segment segment = sink.writableSegment(1);
                            // Reads are capped at the free space left in one 8192-byte segment.
                            int toRead = (int) Math.min(byteCount, 8192 - segment.limit);

                            // feed the inflater from the buffered source's head segment
                            if (this.inflater.needsInput() && !this.source.exhausted()) {
                                Segment head = this.source.buffer.head;
                                int start = head.pos;
                                int available = this.l = head.limit - start;
                                this.inflater.setInput(head.data, start, available);
                            }

                            int inflated = this.inflater.inflate(segment.data, segment.limit, toRead);
                            int held = this.l;
                            if (held != 0) {
                                // Only the bytes the inflater actually consumed are skipped, so
                                // any remainder is fed again on the next call.
                                int consumed = held - this.inflater.getRemaining();
                                this.l -= consumed;
                                this.source.skip(consumed);
                            }

                            if (inflated > 0) {
                                segment.limit += inflated;
                                long size = sink.size;
                                bytesRead = inflated;
                                sink.size = size + bytesRead;
                            } else {
                                // An untouched empty tail segment is unlinked and recycled so the
                                // sink holds no empty segment.
                                if (segment.pos == segment.limit) {
                                    sink.head = segment.pop();
                                    SegmentPool.recycle(segment);
                                }

                                bytesRead = 0L;
                            }
                        } catch (DataFormatException e) {
                            throw new IOException(e);
                        }
                    } else {
                        bytesRead = 0L;
                    }

                    if (bytesRead > 0L) {
                        return bytesRead;
                    }

                    // Zero output with unfinished input loops for more data. If the source has run
                    // dry, the stream is truncated.
                    if (!this.inflater.finished() && !this.inflater.needsDictionary()) {
                        if (this.source.exhausted()) {
                            throw new EOFException("source exhausted prematurely");
                        }
                        continue;
                    }

                    // Returns -1 at the end of the deflate stream, and also when a dictionary is
                    // needed, since none is supplied.
                    return -1L;
                }

                Require.error("closed");
                return 0L;
            }

            Require.fail(Messages.concatLong(byteCount, "byteCount < 0: "));
            return 0L;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }
}
