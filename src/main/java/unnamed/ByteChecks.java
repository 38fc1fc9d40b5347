package unnamed;

/**
 * Okio {@code -Util.checkOffsetAndCount} look-alike: range check for a read or write of
 * {@code byteCount} bytes at {@code offset} in something of {@code size} bytes.
 */
public final class ByteChecks {

    private ByteChecks() {
    }

    /** Throws ArrayIndexOutOfBoundsException when the range does not fit in {@code size}. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR of the two is negative if either is. Writing size - offset avoids overflow in offset
        // + byteCount. Example: size 10, offset 8, count 3 gives 2 < 3, which throws.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
