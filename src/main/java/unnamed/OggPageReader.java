/*
 * Reads Ogg page structure from an ExtractorInput by peeking only. readHeader fills the fields
 * with one page's type, granule position, segment count, header size and payload size; its flag z
 * selects tolerant mode, where short input or an unknown version returns false instead of
 * throwing. skipToSyncWord advances the read position until the capture pattern sits there or a
 * limit is reached.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;

public final class OggPageReader {
    public final int[] laceValues = new int[255];
    public final ByteReader scratch = new ByteReader(255);
    public short type;
    public long granulePosition;
    public short segmentCount;
    public int headerSize;
    public int payloadSize;

    public final boolean readHeader(ExtractorInput extractorInput, boolean z) throws EOFException, ParserException {
        // Fields are cleared first, so a false return leaves no values from an earlier page.
        this.type = (byte) 0;
        this.granulePosition = 0L;
        this.segmentCount = (byte) 0;
        this.headerSize = 0;
        this.payloadSize = 0;
        ByteReader byteReader = this.scratch;
        byteReader.reset(27);
        try {
            // 1332176723 is the "OggS" capture pattern.
            if (!extractorInput.peekFully(byteReader.data, 0, 27, z) || byteReader.readUnsignedInt() != 1332176723) {
                return false;
            }
            // Only stream structure version 0 is accepted.
            if (byteReader.readUnsignedByte() == 0) {
                this.type = (short) byteReader.readUnsignedByte();
                this.granulePosition = byteReader.readLittleEndianLong();
                // The serial number, page sequence number and checksum are read and discarded.
                byteReader.readLittleEndianUnsignedInt();
                byteReader.readLittleEndianUnsignedInt();
                byteReader.readLittleEndianUnsignedInt();
                short count = (short) byteReader.readUnsignedByte();
                this.segmentCount = count;
                // The 27 fixed bytes are followed by one lacing byte per segment; for 3 segments
                // headerSize is 30.
                this.headerSize = count + 27;
                byteReader.reset(count);
                try {
                    if (!extractorInput.peekFully(byteReader.data, 0, this.segmentCount, z)) {
                        return false;
                    }
                    for (int i2 = 0; i2 < this.segmentCount; i2++) {
                        int lace = byteReader.readUnsignedByte();
                        this.laceValues[i2] = lace;
                        // Payload size is the sum of the lacing values, e.g. laces 255, 255 and 10
                        // give 520.
                        this.payloadSize += lace;
                    }
                    return true;
                } catch (EOFException e) {
                    if (!z) {
                        throw e;
                    }
                    return false;
                }
            } else if (z) {
                return false;
            } else {
                throw ParserException.createForUnsupportedContainerFeature("unsupported bit stream revision");
            }
        } catch (EOFException e2) {
            if (!z) {
                throw e2;
            }
            return false;
        }
    }

    public final boolean skipToSyncWord(ExtractorInput extractorInput, long limit) {
        // Scanning starts at the read position, so no peek may be outstanding.
        Checks.checkState(extractorInput.getPosition() == extractorInput.getPeekPosition());
        ByteReader byteReader = this.scratch;
        byteReader.reset(4);
        // The loop runs only while position + 4 < limit, so with limit 100 it stops once position
        // reaches 96; -1 means no limit.
        while (limit == -1L || extractorInput.getPosition() + 4 < limit) {
            boolean peekFullyOptional;
            try {
                peekFullyOptional = extractorInput.peekFully(byteReader.data, 0, 4, true);
            } catch (EOFException unused) {
                peekFullyOptional = false;
            }
            if (!peekFullyOptional) {
                break;
            }
            byteReader.setPosition(0);
            if (byteReader.readUnsignedInt() != 1332176723) {
                // No match: drop the peek and step one byte, sliding the 4-byte window.
                extractorInput.resetPeekPosition();
                extractorInput.skip(1);
            } else {
                // The pattern bytes remain unread, so readHeader can peek them from here.
                extractorInput.resetPeekPosition();
                return true;
            }
        }
        // Without a match, the rest up to limit or end of input is skipped, so the read position
        // ends there.
        while ((limit == -1L || extractorInput.getPosition() < limit) && extractorInput.skip(1) != -1) {
        }
        return false;
    }
}
