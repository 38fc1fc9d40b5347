package unnamed;

/**
 * The sending half of a {@link Pipe} (OkHttp {@code Http2Stream.FramingSink}) as its reader sees it:
 * {@link #finished} once the local side sent END_STREAM, {@link #closed} once it was closed. Guarded by the pipe.
 */
public final class PipeSink {
    /**
     * These are plain fields with no synchronization of their own. Both start false.
     */
    public boolean finished;
    public boolean closed;
}
