package unnamed;

/**
 * Okio SegmentPool look-alike: keeps up to 64 KiB of unused segments so buffers can reuse their
 * arrays instead of allocating new ones.
 */
public final class SegmentPool {
    /** Most bytes the pool holds. */
    public static final long MAX_SIZE = 65536L;

    private static Segment next;
    private static long byteCount;

    private SegmentPool() {
    }

    /** Takes a pooled segment, or a new one when the pool is empty. */
    public static Segment take() {
        synchronized (SegmentPool.class) {
            Segment result = next;
            if (result == null) {
                return new Segment();
            }
            // Unlinks the head. Free segments are chained singly through next.
            next = result.next;
            result.next = null;
            // Every pooled segment counts as a full SIZE, so 64 KiB holds at most 8 segments.
            byteCount -= Segment.SIZE;
            return result;
        }
    }

    /**
     * Returns an unlinked segment to the pool. Shared segments and segments past the pool's
     * capacity are left to the garbage collector.
     */
    public static void recycle(Segment segment) {
        // A segment still linked into a list is refused. It must be popped first.
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // A shared array may still be read elsewhere, so it is never reused.
        if (segment.shared) {
            return;
        }
        synchronized (SegmentPool.class) {
            if (byteCount + Segment.SIZE > MAX_SIZE) {
                return;
            }
            byteCount += Segment.SIZE;
            segment.next = next;
            // Reset to empty so the next taker writes from the start of the array.
            segment.limit = 0;
            segment.pos = 0;
            next = segment;
        }
    }
}
