package unnamed;

import java.io.Closeable;
import java.io.IOException;

import okio.Timeout;

/**
 * Okio Source look-alike with the copy's argument order: {@code read(byteCount, sink)} appends
 * up to {@code byteCount} bytes to {@code sink} and returns how many, or -1 at the end.
 */
public interface Source extends Closeable {
    long read(long byteCount, Buffer sink);

    Timeout timeout();

    @Override
    void close() throws IOException;
}
