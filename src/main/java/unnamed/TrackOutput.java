package unnamed;

import androidx.media3.common.DataReader;

import java.io.IOException;

/**
 * media3 extractor TrackOutput look-alike taking the look-alike types ({@link GainSetting} as the
 * Format, {@link ByteReader} as the ParsableByteArray). The copies call it under media3's names and
 * under configure/writeData/writeMetadata, which hand on to them.
 */
public interface TrackOutput {
    /** Sets the format of the samples that follow. */
    void format(GainSetting format);

    /**
     * Appends up to length bytes read from input to the current sample; returns the count, or -1
     * (C.RESULT_END_OF_INPUT) at the end of input when allowEndOfInput.
     */
    int sampleData(DataReader input, int length, boolean allowEndOfInput) throws IOException;

    /** Appends length bytes of data from its position (which moves past them); part is the sample data part. */
    void sampleData(ByteReader data, int length, int sampleDataPart);

    /** Ends a sample: its time, C.BUFFER_FLAG_* flags, size, the offset of its end before the write position, and crypto data. */
    void sampleMetadata(long timeUs, int flags, int size, int offset, androidx.media3.extractor.TrackOutput.CryptoData cryptoData);

    /** Same as {@link #format}. */
    default void configure(GainSetting format) {
        format(format);
    }

    /** Same as {@link #sampleData(ByteReader, int, int)}. */
    default void writeData(ByteReader data, int length, int sampleDataPart) {
        // The default methods only forward, so an implementer writes just the four abstract
        // methods.
        sampleData(data, length, sampleDataPart);
    }

    /** media3 sampleData(data, length) with the arguments swapped: main sample data. */
    default void writeData(int length, ByteReader data) {
        // Part 0 is media3's SAMPLE_DATA_PART_MAIN.
        sampleData(data, length, 0);
    }

    /** Same as {@link #sampleMetadata}. */
    default void writeMetadata(long timeUs, int flags, int size, int offset, androidx.media3.extractor.TrackOutput.CryptoData cryptoData) {
        sampleMetadata(timeUs, flags, size, offset, cryptoData);
    }
}
