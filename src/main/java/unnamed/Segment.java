package unnamed;

/**
 * Okio Segment look-alike: a slice of an 8192-byte array in a buffer's circular list. Bytes
 * {@code data[pos..limit)} are readable; {@code next}/{@code prev} link the buffer's segments.
 */
public final class Segment {
    /** Bytes in one segment's array. */
    public static final int SIZE = 8192;

    /**
     * The array is fixed once set. A shared segment may use the same array as other segments.
     */
    public final byte[] data;
    /** Next byte to read. */
    public int pos;
    /** First byte free for writing. */
    public int limit;
    /** True when another segment or byte string uses the same array. */
    public boolean shared;
    /** True when this segment owns the array and may append to it. */
    public boolean owner;
    public Segment next;
    public Segment prev;

    /**
     * A fresh segment owns its array and shares it with nobody. pos and limit start at 0, so the
     * segment is empty.
     */
    public Segment() {
        this.data = new byte[SIZE];
        this.owner = true;
        this.shared = false;
    }

    public Segment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = owner;
    }

    /**
     * Unlinks this segment from its circular list and returns its successor, or null when the
     * list is now empty.
     */
    public Segment pop() {
        // A segment whose next is itself is the list's only member, so popping it leaves an empty
        // list.
        Segment result = this.next != this ? this.next : null;
        this.prev.next = this.next;
        this.next.prev = this.prev;
        // Clearing both links lets SegmentPool.recycle accept the segment, which it refuses while
        // either link is set.
        this.next = null;
        this.prev = null;
        return result;
    }

    /** Links {@code segment} after this one and returns it. */
    public Segment push(Segment segment) {
        // Order matters: the new segment takes the old successor before this.next is overwritten.
        // With a single segment (next == this), the two end up linked to each other.
        segment.prev = this;
        segment.next = this.next;
        this.next.prev = segment;
        this.next = segment;
        return segment;
    }
}
