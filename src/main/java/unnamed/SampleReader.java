package unnamed;

/**
 * Reads samples from an ExtractorInput; read may fail with an IOException (a data source or parser error).
 */
public interface SampleReader {
    boolean read(ExtractorInput sampleInput, long j) throws java.io.IOException;

    void onPositionUpdate(int i, long j);

    void skipTo(long j);
}
