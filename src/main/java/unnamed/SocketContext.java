package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Okio ByteString look-alike: an immutable byte sequence, compared by content. It is the
 * header-name/value type of the HPACK copy and the byte-string type of {@link Buffer}.
 */
public final class SocketContext {
    public final byte[] data;
    private transient int hashCode;

    public SocketContext(byte[] data) {
        this.data = data;
    }

    /** The UTF-8 bytes of {@code text}. */
    public static SocketContext encodeUtf8(String text) {
        return new SocketContext(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte getByte(int index) {
        return this.data[index];
    }

    public int size() {
        return this.data.length;
    }

    /**
     * True when {@code byteCount} bytes of this string at {@code offset} equal the first
     * {@code byteCount} bytes of {@code other}.
     */
    public boolean rangeEquals(int offset, SocketContext other, int byteCount) {
        if (offset < 0 || byteCount < 0 || offset > this.data.length - byteCount || byteCount > other.data.length) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (this.data[offset + i] != other.data[i]) {
                return false;
            }
        }
        return true;
    }

    /** This string with A-Z mapped to a-z; returns this when there is nothing to change. */
    public SocketContext toAsciiLowercase() {
        for (int i = 0; i < this.data.length; i++) {
            byte c = this.data[i];
            if (c < 'A' || c > 'Z') {
                continue;
            }
            byte[] lowercase = this.data.clone();
            lowercase[i++] = (byte) (c - ('A' - 'a'));
            for (; i < lowercase.length; i++) {
                c = lowercase[i];
                if (c >= 'A' && c <= 'Z') {
                    lowercase[i] = (byte) (c - ('A' - 'a'));
                }
            }
            return new SocketContext(lowercase);
        }
        return this;
    }

    public String utf8() {
        return new String(this.data, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object other) {
        return other == this
                || (other instanceof SocketContext && Arrays.equals(((SocketContext) other).data, this.data));
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if (result == 0) {
            result = Arrays.hashCode(this.data);
            this.hashCode = result;
        }
        return result;
    }

    @Override
    public String toString() {
        return "[text=" + utf8() + ']';
    }
}
