package unnamed;

/**
 * OkHttp HTTP/2 Header look-alike: one name/value pair of an HPACK header block.
 */
public final class HeaderEntry {
    /** Pseudo-header names (":method", ":path"...) start with this. */
    public static final SocketContext PSEUDO_PREFIX = SocketContext.encodeUtf8(":");

    /**
     * The ":authority" pseudo-header (okhttp TARGET_AUTHORITY), the one pseudo-header the
     * encoder still adds to its dynamic table.
     */
    public static final SocketContext previousName = SocketContext.encodeUtf8(":authority");

    public final SocketContext name;
    public final SocketContext value;
    /** Size the entry takes in an HPACK table: 32 plus the name and value lengths. */
    public final int hpackSize;

    public HeaderEntry(SocketContext name, SocketContext value) {
        this.name = name;
        this.value = value;
        // For example, the name :path (5 bytes) with the value / (1 byte) takes 5 + 32 + 1 = 38.
        this.hpackSize = name.size() + 32 + value.size();
    }

    public HeaderEntry(String name, String value) {
        // Both strings are stored as UTF-8 bytes, so the HPACK size counts bytes, not characters.
        this(SocketContext.encodeUtf8(name), SocketContext.encodeUtf8(value));
    }
}
