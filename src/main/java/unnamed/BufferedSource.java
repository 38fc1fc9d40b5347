/*
 * Declares a buffered byte source that also acts as a ReadableByteChannel, with operations to
 * request, peek, skip, select among options, and read bytes, primitives, arrays and strings, or
 * drain everything into a Sink.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Source, ReadableByteChannel {
    InputStream inputStream();

    boolean request(long p0);

    Buffer getBuffer();

    boolean exhausted();

    byte[] readByteArray(long p0) throws EOFException;

    int select(okio.Options p0);

    RealBufferedSource peek();

    byte readByte();

    int readInt();

    short readShort();

    void skip(long p0);

    long readAll(Sink p0);

    String readString(Charset p0);
}
