package unnamed;

import java.io.EOFException;
import java.util.List;

/**
 * A container parser: sniff checks whether the input fits, init binds the output, and read moves
 * parsing forward.
 */
public interface Extractor {
    Extractor fork();

    List getSampleQueues();

    void init(OutputSink outputSink);

    int read(ExtractorInput extractorInput, SeekPosition seekPosition) throws EOFException, InputFormatException, InterruptedReadException, SampleReadException, ParsingException, BufferException, DataReadException, StreamStateException;

    void release();

    void seek(long position, long timeUs);

    boolean sniff(ExtractorInput extractorInput) throws EOFException;
}
