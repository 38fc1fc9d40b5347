package unnamed;

import androidx.media3.common.util.ParsableBitArray;

/**
 * media3 ParsableBitArray under the names its copies use: reads bit fields, most significant bit
 * first, from the first limit bytes of an array.
 */
public final class BitReader {
    private final ParsableBitArray bits;

    /**
     * Reading starts at bit 0 of byte 0; bits past limit bytes are out of range even if the array
     * is longer.
     */
    public BitReader(byte[] data, int limit) {
        this.bits = new ParsableBitArray(data, limit);
    }

    public void skipBits(int numBits) {
        bits.skipBits(numBits);
    }

    /**
     * Returns the next numBits bits as an unsigned value, most significant first; bits 1010 read
     * as 4 give 10.
     */
    public int readBits(int numBits) {
        return bits.readBits(numBits);
    }

    /** The current byte position; the reader must be byte aligned. */
    public int bytePosition() {
        return bits.getBytePosition();
    }

    /** Skips whole bytes; the reader must be byte aligned. */
    public void skipBytes(int length) {
        bits.skipBytes(length);
    }

    /** Reads length bytes into the start of buffer; the reader must be byte aligned. */
    public void readBytes(byte[] buffer, int length) {
        bits.readBytes(buffer, 0, length);
    }

    /**
     * The position counts bits, so 12 means byte 1, bit 4.
     */
    public void setBitPosition(int position) {
        bits.setPosition(position);
    }
}
