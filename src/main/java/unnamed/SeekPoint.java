/*
 * Holds a kind byte and a non-negative offset.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class SeekPoint {
    public final byte kind;
    public final int offset;

    public SeekPoint(int kind, long offset) {
        // Negative offsets throw IllegalArgumentException; the casts keep only low bits, so kind
        // 300 stores 44.
        Preconditions.checkArgument(offset >= 0);
        this.kind = (byte) kind;
        this.offset = (int) offset;
    }
}
