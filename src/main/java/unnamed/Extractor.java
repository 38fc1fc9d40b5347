/*
 * Contract for a media container parser: sniff tests input, init attaches output, and read
 * consumes input and may request a reposition through its holder.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.List;

public interface Extractor {
    Extractor fork();

    List getSampleQueues();

    void init(ExtractorOutput extractorOutput);

    int read(ExtractorInput extractorInput, androidx.media3.extractor.PositionHolder seekPosition) throws IOException;

    void release();

    void seek(long position, long timeUs);

    boolean sniff(ExtractorInput extractorInput) throws EOFException;
}
