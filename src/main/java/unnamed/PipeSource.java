/*
 * Reader end of a flow-controlled pipe whose state is guarded by the pipe's own monitor. read
 * waits on that monitor until this side's buffer has bytes, the source is finished, an error code
 * is set or the source is closed. It then copies at most byteCount bytes and records them in the
 * pipe's buffer stats. Once enough read bytes are pending, it schedules a window update on the
 * connection. close discards unread bytes, wakes any waiting reader, credits the discarded bytes
 * back to connection flow control and then asks the pipe to cancel if needed.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Objects;
import okio.Timeout;

public final class PipeSource implements Source {
  public final Pipe pipe;
  public final long timeout;
  /**
   * Set when no more data will arrive; a finished source hides a pipe error and reports end of
   * stream once its buffer is drained.
   */
  public boolean finished;
  public final Buffer sourceBuffer;
  public final Buffer buffer;
  public boolean closed;

  public PipeSource(Pipe pipe, long timeout, boolean finished) {
    super();
    this.pipe = pipe;
    this.timeout = timeout;
    this.finished = finished;
    this.sourceBuffer = new Buffer();
    this.buffer = new Buffer();
  }

  @Override
  public final Timeout timeout() {
    return this.pipe.readTimeout;
  }

  @Override
  public final void close() {
    Pipe pipe = this.pipe;
    long discarded;
    // Closing under the pipe lock with notifyAll wakes a reader blocked in wait, which then sees
    // closed and throws "stream closed".
    synchronized (pipe) {
      this.closed = true;
      Buffer buffer = this.buffer;
      discarded = buffer.size;
      buffer.skip(discarded);
      pipe.notifyAll();
    }

    // Unread bytes count as consumed, so the connection's flow-control window is credited for them
    // after the lock is released.
    if (discarded > 0L) {
      this.pipe.connection.updateFlowControl(discarded);
    }

    this.pipe.cancelIfNecessary();
  }

  @Override
  public final long read(long byteCount, Buffer sink) {
    try {
      if (byteCount >= 0L) {
        boolean tryAgain;
        IOException error;
        long read;
        do {
          Pipe pipe = this.pipe;
          synchronized (pipe) {
            PipeSink pipeSink = pipe.sink;
            tryAgain = true;
            // the read timeout is only armed once the sink is closed or finished
            boolean timed;
            if (!pipeSink.closed && !pipeSink.finished) {
              timed = false;
            } else {
              timed = true;
            }

            if (timed) {
              pipe.readTimeout.enter();
            }

            try {
              // An error is taken from the pipe only while the source is not finished, and a
              // stored exception is preferred over building a StreamFailure from the code.
              if (pipe.getErrorCode() != null && !this.finished) {
                error = pipe.errorException;
                if (error == null) {
                  error = new StreamFailure(Objects.requireNonNull(pipe.getErrorCode()));
                }
              } else {
                error = null;
              }

              if (this.closed) {
                throw new IOException("stream closed");
              }

              Buffer buffer = this.buffer;
              long available = buffer.size;
              if (available > 0L) {
                // Reads are capped by what is buffered: for example, byteCount 8192 with 100 bytes
                // available returns 100.
                read = buffer.read(Math.min(byteCount, available), sink);
                PipeBufferStats.update(pipe.bufferStats, read, 0L, 2);
                long pending = pipe.bufferStats.pending();
                // A window update is sent only once the pending count reaches half this side's
                // initial window, and the count is then cleared.
                if (error == null && pending >= pipe.connection.okHttpSettings.initialWindowSize() / 2) {
                  pipe.connection.writeWindowUpdateLater(pipe.id, pending);
                  PipeBufferStats.update(pipe.bufferStats, 0L, pending, 1);
                }

                tryAgain = false;
              } else {
                if (!this.finished && error == null) {
                  try {
                    // wait releases the pipe monitor until another thread calls notify, for
                    // example close; the loop then checks every condition again.
                    pipe.wait();
                  } catch (InterruptedException e) {
                    // The interrupt flag is restored before the interrupt is turned into an
                    // InterruptedIOException for the caller.
                    Thread.currentThread().interrupt();
                    throw new InterruptedIOException();
                  }
                } else {
                  tryAgain = false;
                }

                read = -1L;
              }
            } finally {
              if (timed) {
                pipe.readTimeout.exit();
              }
            }
          }
        } while (tryAgain);

        // Buffered data is returned first, and an error is raised only on a read that finds the
        // buffer empty.
        if (read != -1L) {
          return read;
        }

        if (error != null) {
          throw error;
        }

        return -1L;
      }

      // A negative byteCount fails at once, before the pipe is locked.
      Require.fail(Messages.concat(byteCount, "byteCount < 0: "));
      return 0L;
    } catch (Throwable thrown) {
      // Checked exceptions such as the StreamFailure escape through the generic cast unchanged.
      throw rethrowUnchecked(thrown);
    }
  }

  // lets checked I/O exceptions pass through the unchecked read signature
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
