package unnamed;

import java.io.RandomAccessFile;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Okio JvmFileHandle look-alike: one RandomAccessFile shared by several {@link FileSource}s.
 * {@code openStreamCount} counts the open sources; the file is closed once the handle is
 * {@code closed} and that count reaches zero. Counters are guarded by {@code lock}.
 */
public final class RandomAccessFileHandle {
    public final RandomAccessFile randomAccessFile;
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * Change only while holding lock, together with closed, so the last closing source and the
     * handle agree on who closes the file.
     */
    public int openStreamCount;
    public boolean closed;

    public RandomAccessFileHandle(RandomAccessFile randomAccessFile) {
        this.randomAccessFile = randomAccessFile;
    }
}
