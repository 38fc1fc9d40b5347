package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * media3 DataSourceInputStream look-alike over a {@link ByteSource}: reads the range of
 * {@link #spec} from {@link #source}, opening the source on the first read (or when the owner
 * opens it and sets {@link #opened}); closing closes the source once.
 */
public final class SpecInputStream extends InputStream {
    public final ByteSource source;
    public final DataSpec spec;
    public boolean opened;
    private boolean closed;
    private final byte[] singleByte = new byte[1];

    public SpecInputStream(ByteSource source, DataSpec spec) {
        this.source = source;
        this.spec = spec;
    }

    @Override
    public int read() throws IOException {
        int length = read(singleByte);
        // The mask gives 0 to 255, so a data byte 0xFF is not mistaken for the -1 end marker.
        return length == -1 ? -1 : singleByte[0] & 0xFF;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (closed) {
            throw new IllegalStateException("stream closed");
        }
        // The owner may open the source itself and set opened, so the source is opened here only
        // when nobody has opened it yet.
        if (!opened) {
            source.open(spec);
            opened = true;
        }
        // -1 (C.RESULT_END_OF_INPUT) is also the stream's end marker.
        return source.read(buffer, offset, length);
    }

    @Override
    public void close() throws IOException {
        // closed is set only after source.close returns, so a close that throws can be tried
        // again. Later closes do nothing.
        if (!closed) {
            source.close();
            closed = true;
        }
    }
}
