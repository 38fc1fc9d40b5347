package unnamed;

import java.io.Closeable;
import java.io.Flushable;

import okio.Timeout;

/**
 * Okio Sink look-alike with the copy's argument order: {@code write(byteCount, source)} moves
 * {@code byteCount} bytes from the head of {@code source}. Failures are thrown unchecked.
 */
public interface Sink extends Closeable, Flushable {
    void write(long byteCount, Buffer source);

    @Override
    void flush();

    Timeout getTimeout();

    @Override
    void close();
}
