package unnamed;

import java.nio.ByteBuffer;

/**
 * media3 SimpleMetadataDecoder look-alike: decodes one metadata sample whose bytes are in a
 * heap buffer, giving null when nothing in it is understood.
 */
public abstract class MetadataDecoderBase {
    /** Decodes the sample in buffer (read from position 0 to its limit) for the given input. */
    public abstract MetadataHolder decode(DecodeContext inputBuffer, ByteBuffer buffer);
}
