package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * media3 MetadataInputBuffer look-alike: the input buffer a metadata sample is decoded from.
 */
public final class DecodeContext extends DecoderInputBuffer {
    public DecodeContext() {
        // In NORMAL mode a data buffer that is too small is not replaced, and writing past its
        // capacity throws.
        super(DecoderInputBuffer.BUFFER_REPLACEMENT_MODE_NORMAL);
    }
}
