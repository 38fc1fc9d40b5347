/*
 * Interface for a source that reads through an ExtractorInput, restarts from a seek position and
 * supplies a SeekMap.
 */
package unnamed;

import java.io.IOException;

public interface DataSource {
    void startSeek(long position);

    SeekMap createSeekMap();

    long read(ExtractorInput input) throws IOException;
}
