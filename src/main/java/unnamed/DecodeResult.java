package unnamed;

/**
 * media3 Subtitle look-alike: what {@link Decoder#decode} returns for a whole subtitle file.
 */
public interface DecodeResult {
}
