package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;

import okio.Timeout;

/**
 * Several sources can share one file handle. openStreamCount tracks how many are open, and the
 * shared file is read under the handle's monitor.
 */
public final class FileSource implements Source {
    public boolean closed;
    public final RandomAccessFileHandle file;
    public long position;

    public FileSource(RandomAccessFileHandle file, long position) {
        this.file = file;
        this.position = position;
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() throws IOException {
        RandomAccessFileHandle fileHandle = this.file;
        // A second close returns here, so the shared stream count is decremented only once per
        // source.
        if (this.closed) {
            return;
        } else {
            this.closed = true;

            ReentrantLock lock = fileHandle.lock;
            lock.lock();

            try {
                // the underlying file is closed only when the handle itself is closed and no streams remain open
                if (--fileHandle.openStreamCount != 0) {
                    return;
                } else if (!fileHandle.closed) {
                    return;
                }
            } finally {
                lock.unlock();
            }

            // This runs only after the last stream closed and the handle itself was closed. It
            // locks the same monitor as read, so it cannot interleave with a seek and read.
            synchronized (fileHandle) {
                fileHandle.randomAccessFile.close();
            }

        }
    }

    @Override
    public final long read(long byteCount, Buffer sink) {
        try {
            if (!this.closed) {
                RandomAccessFileHandle fileHandle = this.file;
                long startPosition = this.position;
                // A byteCount of zero reads nothing and returns 0. A negative one fails.
                if (byteCount >= 0L) {
                    long endIndex = startPosition + byteCount;
                    long currentPosition = startPosition;
                    long bytesRead;

                    while (true) {
                        if (currentPosition < endIndex) {
                            Segment tail = sink.writableSegment(1);
                            byte[] currentSink = tail.data;
                            int writeOffset = tail.limit;
                            // A copy never passes the segment's 8192-byte capacity. With limit
                            // 8000 and 1000 bytes wanted, only 192 are copied into this segment.
                            int maxToCopy = (int) Math.min(endIndex - currentPosition, 8192 - writeOffset);
                            int bytesCopied;

                            // Seek and read stay under one monitor so another source on the same
                            // handle cannot move the file pointer between them.
                            synchronized (fileHandle) {
                                fileHandle.randomAccessFile.seek(currentPosition);
                                bytesCopied = 0;
                                while (bytesCopied < maxToCopy) {
                                    int read = fileHandle.randomAccessFile.read(currentSink, writeOffset + bytesCopied, maxToCopy - bytesCopied);
                                    if (read != -1) {
                                        bytesCopied += read;
                                        continue;
                                    }
                                    // End of file gives -1 only when this pass copied nothing; a
                                    // partial pass keeps its count.
                                    if (bytesCopied == 0) {
                                        bytesCopied = -1;
                                    }
                                    break;
                                }
                            }

                            if (bytesCopied != -1) {
                                tail.limit += bytesCopied;
                                currentPosition += bytesCopied;
                                sink.size += bytesCopied;
                                continue;
                            }

                            // nothing was read into the new segment, so hand it back to the pool
                            if (tail.pos == tail.limit) {
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                            }

                            // The result is -1 only when end of file came before any byte;
                            // otherwise it is the number of bytes copied.
                            if (startPosition == currentPosition) {
                                bytesRead = -1L;
                                break;
                            }
                        }
                        bytesRead = currentPosition - startPosition;
                        break;
                    }

                    if (bytesRead != -1L) {
                        this.position += bytesRead;
                    }

                    return bytesRead;
                } else {
                    Require.fail(Messages.concatLong(byteCount, "byteCount < 0: "));
                    return 0;
                }
            } else {
                Require.error("closed");
                return 0;
            }
        } catch (Throwable thrown) {
            // Checked exceptions such as IOException pass through unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions of the file access without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
