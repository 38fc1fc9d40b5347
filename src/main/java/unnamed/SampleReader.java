package unnamed;

/**
 * Reads samples from a SampleInput; read may throw any of the six listed errors.
 */
public interface SampleReader {
    boolean read(SampleInput sampleInput, long j) throws ParseError, ReadError, SourceReadException, LoadError, ConnectionException, FormatError;

    void onPositionUpdate(int i, long j);

    void skipTo(long j);
}
