package unnamed;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.Mp4Box;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.mp4.Sniffer;

import java.io.IOException;

/**
 * media3 HeifSniffer (not in media3 1.8.0): peeks whether an input is a HEIC file, that is whether
 * it starts with an ftyp box of major brand heic, and when sniffMotionPhoto whether a top-level
 * mpvd box (the video of a motion photo) follows. The peek position is moved.
 */
public final class HeifSniffer {

    private HeifSniffer() {
    }

    public static boolean sniff(ExtractorInput input, boolean sniffMotionPhoto) throws IOException {
        // The buffer is sized for the 16-byte long header, so a 64-bit size fits after the 8-byte
        // header.
        ParsableByteArray buffer = new ParsableByteArray(Mp4Box.LONG_HEADER_SIZE);
        boolean firstAtom = true;
        while (true) {
            int headerSize = Mp4Box.HEADER_SIZE;
            buffer.reset(headerSize);
            // With true, end of input is allowed: an input that ends before a full header is not a
            // match rather than an error.
            if (!input.peekFully(buffer.getData(), 0, headerSize, true)) {
                return false;
            }
            long atomSize = buffer.readUnsignedInt();
            int atomType = buffer.readInt();
            // A size of 1 means a 64-bit size follows the type.
            if (atomSize == Mp4Box.DEFINES_LARGE_SIZE) {
                headerSize = Mp4Box.LONG_HEADER_SIZE;
                if (!input.peekFully(buffer.getData(), Mp4Box.HEADER_SIZE, Mp4Box.LONG_HEADER_SIZE - Mp4Box.HEADER_SIZE, true)) {
                    return false;
                }
                atomSize = buffer.readUnsignedLongToLong();
            }
            // This rejects sizes smaller than their own header, including 0, the size of a box
            // that runs to the end of the file.
            if (atomSize < headerSize) {
                return false;
            }
            int atomDataSize = (int) (atomSize - headerSize);
            if (firstAtom) {
                // Data under 8 bytes cannot hold the major brand and the minor version.
                if (atomType != Mp4Box.TYPE_ftyp || atomDataSize < 8) {
                    return false;
                }
                buffer.reset(4);
                // This peeks the major brand, the first 4 data bytes. This form of peekFully
                // throws at end of input instead of returning false.
                input.peekFully(buffer.getData(), 0, 4);
                if (buffer.readInt() != Sniffer.BRAND_HEIC) {
                    return false;
                }
                if (!sniffMotionPhoto) {
                    return true;
                }
                // The rest of ftyp is skipped; 4 of its data bytes were already peeked.
                input.advancePeekPosition(atomDataSize - 4);
                firstAtom = false;
            } else if (atomType == Mp4Box.TYPE_mpvd) {
                return true;
            } else if (atomDataSize != 0) {
                // Any other top-level box is skipped whole, and the loop ends only on mpvd or at
                // end of input.
                input.advancePeekPosition(atomDataSize);
            }
        }
    }
}
