package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * FlatBuffers Table look-alike (emoji2's flatbuffer copy): a table at bb_pos in bb, whose vtable
 * gives each field's offset (0 when the field is absent).
 */
public class FlatTable {
    public int bb_pos;
    public ByteBuffer bb;
    private int vtableStart;
    private int vtableSize;

    /** Points this table at position i of buffer b (Table.__reset). */
    public FlatTable reset(int i, ByteBuffer b) {
        this.bb = b;
        this.bb_pos = i;
        // The table's first int is a signed distance back to its vtable.
        this.vtableStart = i - b.getInt(i);
        // A vtable's first short is its own size in bytes, and slots at or past it are absent
        // fields.
        this.vtableSize = b.getShort(this.vtableStart);
        return this;
    }

    /** The table the buffer's root offset (at its position) points to, read little-endian. */
    public static FlatTable root(ByteBuffer b) {
        // This leaves the caller's buffer set to little-endian, the byte order FlatBuffers data
        // uses.
        b.order(ByteOrder.LITTLE_ENDIAN);
        return new FlatTable().reset(b.getInt(b.position()) + b.position(), b);
    }

    /** Offset of the field at vtable slot vtableOffset from bb_pos, or 0 if the table lacks it. */
    public int __offset(int vtableOffset) {
        // A slot holding 0 also means the field is absent.
        return vtableOffset < this.vtableSize ? this.bb.getShort(this.vtableStart + vtableOffset) : 0;
    }

    /** Follows the relative offset stored at the absolute position offset. */
    public int __indirect(int offset) {
        return offset + this.bb.getInt(offset);
    }

    /** Start of the elements of the vector whose field offset is given (past its length word). */
    public int __vector(int offset) {
        offset += this.bb_pos;
        // This skips the 4-byte element count before the elements. For example, a field at 8 of a
        // table at 100 holding 20 gives 108 + 20 + 4 = 132.
        return offset + this.bb.getInt(offset) + 4;
    }
}
