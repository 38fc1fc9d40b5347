/*
 * Holds state for reading a stream's first and last timestamps to derive its duration, with static
 * helpers that parse a pack header's 33-bit clock value and a big-endian int. The constructor and
 * finishReadDuration do the same work for every type value.
 */
package unnamed;

public final class TimestampReader {
    public boolean durationRead;
    public boolean firstTimestampRead;
    public boolean lastTimestampRead;
    public final byte type;
    public final androidx.media3.common.util.TimestampAdjuster adjuster;
    public long firstTimestamp;
    public long lastTimestamp;
    public long durationUs;
    public final ParsableBytes packetBuffer;

    /**
     * Both timestamps and the duration start at the unset-time value until reads fill them in.
     */
    public TimestampReader(byte type) {
        this.type = type;
        switch (type) {
            case 1:
                this.adjuster = new androidx.media3.common.util.TimestampAdjuster(0L);
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.durationUs = -9223372036854775807L;
                this.packetBuffer = new ParsableBytes();
                return;
            default:
                this.adjuster = new androidx.media3.common.util.TimestampAdjuster(0L);
                this.firstTimestamp = -9223372036854775807L;
                this.lastTimestamp = -9223372036854775807L;
                this.durationUs = -9223372036854775807L;
                this.packetBuffer = new ParsableBytes();
                return;
        }
    }

    /**
     * Ends a duration read. It drops buffered packet bytes by resetting to an empty array, marks
     * the duration as read and rewinds the input's peek position for the reads that follow.
     */
    public final void finishReadDuration(ExtractorInput input) {
        switch (this.type) {
            case 0: {
                byte[] empty = AppConstants.EMPTY_BYTES;
                this.packetBuffer.reset(empty, empty.length);
                this.durationRead = true;
                input.resetPeekPosition();
                return;
            }
            default: {
                byte[] empty = AppConstants.EMPTY_BYTES;
                this.packetBuffer.reset(empty, empty.length);
                this.durationRead = true;
                input.resetPeekPosition();
                return;
            }
        }
    }

    // Reads the 33-bit system clock reference from a pack header, or returns the unset time.
    public static long readScrValue(ParsableBytes buffer) {
        // The starting position is restored after copying 9 bytes, so the caller's buffer does not
        // move.
        int position = buffer.position;
        if (buffer.bytesLeft() >= 9) {
            byte[] bytes = new byte[9];
            buffer.readBytes(bytes, 0, 9);
            buffer.setPosition(position);
            byte first = bytes[0];
            // Marker checks: the first byte must show bits 01 on top and bit 2 set, bytes 2 and 4
            // need bit 2, byte 5 needs bit 0, and byte 8 needs bits 0 and 1. Any mismatch returns
            // the unset value.
            if ((first & 0xc4) == 68) {
                byte third = bytes[2];
                if ((third & 4) == 4) {
                    byte fifth = bytes[4];
                    if ((fifth & 4) == 4 && (bytes[5] & 1) == 1 && (bytes[8] & 3) == 3) {
                        long firstValue = first;
                        // Bits are placed high to low. First byte bits 5-3 become 32-30 and bits
                        // 1-0 become 29-28, byte 1 becomes 27-20, third byte bits 7-3 become 19-15
                        // and bits 1-0 become 14-13, byte 3 becomes 12-5, and fifth byte bits 7-3
                        // become 4-0. Sign extension does no harm because every use is masked.
                        long upper = (bytes[1] & 0xffL) << 20 | ((firstValue & 3L) << 28 | (0x38L & firstValue) >> 3 << 30);
                        long thirdValue = third;
                        return (thirdValue & 3L) << 13 | (upper | (thirdValue & 0xf8L) >> 3 << 15) | (bytes[3] & 0xffL) << 5
                                | (fifth & 0xf8L) >> 3;
                    }
                }
            }
        }
        return -9223372036854775807L;
    }

    /**
     * Big-endian read of four bytes where dataArray[offset] is most significant. Example: 12 34 56
     * 78 gives 0x12345678.
     */
    public static int readInt32(byte[] dataArray, int offset) {
        return (dataArray[offset + 3] & 255) | (dataArray[offset + 1] & 255) << 16 | (dataArray[offset] & 255) << 24 | (dataArray[offset + 2] & 255) << 8;
    }
}
