/*
 * Declares an interface for a component that takes ByteBuffer data tagged with int flags. It also
 * takes format, size, bounds, timestamp, track, level and mode settings, and reports its owner,
 * count, buffer, format and readiness.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface BufferSink {
    Object getOwner();
    void configureFormat(int width, int height, int oldFormat, int newFormat, int rotation);
    void setSize(int oldSize, int newSize);
    int getCount();
    void reset();
    void flush();
    void appendBuffer(int flags, ByteBuffer buffer);
    void writeFrame(int flags, ByteBuffer buffer);
    void setBounds(int offset, int size);
    Object getBuffer();
    int computeOffset(int start, int end);
    Object getFormat();
    void setTimestamps(int dropFlag, long pts, long dts);
    int findIndex(int start, int end, int flags);
    boolean isReady();
    void selectTrack(int trackIndex);
    void setLevel(int level);
    void setMode(int mode);
}
