package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

/**
 * Buffered byte source that is also usable as a ReadableByteChannel.
 */
public interface sg extends Source, ReadableByteChannel {
    InputStream A();

    boolean d(long p0);

    Buffer f();

    boolean g();

    /**
     * Throws EOFException when fewer than the requested bytes remain.
     */
    byte[] l(long p0) throws EOFException;

    int m(okio.Options p0);

    RealBufferedSource peek();

    byte readByte();

    int readInt();

    short readShort();

    void skip(long p0);

    long t(Sink p0);

    String z(Charset p0);
}
