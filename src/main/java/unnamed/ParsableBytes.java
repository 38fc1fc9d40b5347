package unnamed;

/**
 * media3 ParsableByteArray look-alike: a byte array with a read position and a limit.
 */
public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes() {
        // Starts empty with limit 0, so bytesLeft() is 0 until reset.
        this.data = new byte[0];
    }

    /** Wraps data, readable up to limit, from position 0. */
    public final void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public final int bytesLeft() {
        // Clamped at 0: a position past the limit gives 0, never a negative count.
        return Math.max(this.limit - this.position, 0);
    }

    public final void setPosition(int position) {
        // position == limit is allowed and means everything has been read.
        if (position < 0 || position > this.limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + this.limit);
        }
        this.position = position;
    }

    /** Copies length bytes from the read position into buffer at offset and advances. */
    public final void readBytes(byte[] buffer, int offset, int length) {
        // arraycopy throws IndexOutOfBoundsException when the range runs past data or buffer.
        // position then stays unchanged.
        System.arraycopy(this.data, this.position, buffer, offset, length);
        this.position += length;
    }
}
