package unnamed;

/**
 * OkHttp {@code Util.EMPTY_BYTE_ARRAY} look-alike.
 */
public final class ByteUtil {
    /** A shared zero-length byte array. */
    public static final byte[] EMPTY = new byte[0];

    private ByteUtil() {
    }
}
