package unnamed;

/**
 * Okio Buffer look-alike: bytes held in a circular list of pooled {@link Segment}s starting at
 * {@code head}, {@code size} bytes in all. Reads take from the head, writes append at the tail.
 */
public final class Buffer {
    public Segment head;
    public long size;

    public Buffer() {
    }

    /**
     * Returns the tail segment with room for at least {@code minimumCapacity} bytes, appending a
     * fresh pooled segment when the tail is full or not writable.
     */
    public Segment writableSegment(int minimumCapacity) {
        // At least 1 byte, and no more than one segment can hold.
        if (minimumCapacity < 1 || minimumCapacity > Segment.SIZE) {
            throw new IllegalArgumentException("unexpected capacity");
        }
        if (this.head == null) {
            Segment result = SegmentPool.take();
            this.head = result;
            // A single segment links to itself, keeping the list circular.
            result.prev = result;
            result.next = result;
            return result;
        }
        Segment tail = this.head.prev;
        // A segment this buffer does not own may share its array, so it is never written to.
        if (tail.limit + minimumCapacity > Segment.SIZE || !tail.owner) {
            tail = tail.push(SegmentPool.take());
        }
        return tail;
    }

    /** Appends the low 8 bits of {@code b}. */
    public Buffer writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        this.size += 1L;
        return this;
    }

    /** Appends the bytes of {@code byteString}. */
    public Buffer write(SocketContext byteString) {
        byte[] source = byteString.data;
        int offset = 0;
        // Fills the tail and then adds segments as needed. An empty byte string writes nothing.
        while (offset < source.length) {
            Segment tail = writableSegment(1);
            int count = Math.min(source.length - offset, Segment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, count);
            tail.limit += count;
            offset += count;
        }
        // Size grows only after all bytes are in place.
        this.size += source.length;
        return this;
    }

    /** Removes {@code byteCount} bytes from the head and returns them as a byte string. */
    public SocketContext readByteString(long byteCount) {
        // The result is a Java array, so its length must fit in an int.
        if (byteCount < 0L || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        // Checked before anything moves, so a short buffer throws EOFException with its contents
        // unchanged.
        if (this.size < byteCount) {
            throw sneakyThrow(new java.io.EOFException());
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            Segment segment = this.head;
            int count = Math.min(result.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, result, offset, count);
            offset += count;
            segment.pos += count;
            if (segment.pos == segment.limit) {
                // A drained segment is unlinked and returned to the pool at once.
                this.head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
        this.size -= byteCount;
        return new SocketContext(result);
    }

    /** Discards {@code byteCount} bytes from the head; fails with EOFException if fewer remain. */
    public void skip(long byteCount) {
        while (byteCount > 0L) {
            Segment segment = this.head;
            // The buffer ran out. Bytes already skipped stay gone, and size still matches what is
            // left.
            if (segment == null) {
                throw sneakyThrow(new java.io.EOFException());
            }
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            // Size is lowered on each step, so it stays correct if a later step throws.
            this.size -= toSkip;
            byteCount -= toSkip;
            segment.pos += toSkip;
            if (segment.pos == segment.limit) {
                this.head = segment.pop();
                SegmentPool.recycle(segment);
            }
        }
    }

    /**
     * Moves up to {@code byteCount} bytes from this buffer to the end of {@code sink}; returns
     * how many, or -1 when this buffer is empty. Whole head segments are relinked, a partial one
     * is copied.
     */
    public long read(long byteCount, Buffer sink) {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        // -1 only when empty; a count of 0 on a non-empty buffer returns 0.
        if (this.size == 0L) {
            return -1L;
        }
        // Asking for more than is held moves everything held.
        if (byteCount > this.size) {
            byteCount = this.size;
        }
        long remaining = byteCount;
        while (remaining > 0L) {
            Segment segment = this.head;
            int available = segment.limit - segment.pos;
            if (remaining >= available) {
                // The whole head segment moves to the sink's tail without copying.
                this.head = segment.pop();
                if (sink.head == null) {
                    sink.head = segment;
                    segment.prev = segment;
                    segment.next = segment;
                } else {
                    // Appended after the sink's current tail, which is head.prev.
                    sink.head.prev.push(segment);
                }
                remaining -= available;
            } else {
                int toCopy = (int) remaining;
                int copied = 0;
                while (copied < toCopy) {
                    // The part left over is copied, because a segment cannot be split between two
                    // buffers.
                    Segment tail = sink.writableSegment(1);
                    int count = Math.min(toCopy - copied, Segment.SIZE - tail.limit);
                    System.arraycopy(segment.data, segment.pos + copied, tail.data, tail.limit, count);
                    tail.limit += count;
                    copied += count;
                }
                // The source head keeps its remaining bytes and stays at the front.
                segment.pos += toCopy;
                remaining = 0L;
            }
        }
        this.size -= byteCount;
        sink.size += byteCount;
        return byteCount;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
