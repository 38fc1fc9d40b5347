package unnamed;

/**
 * Like Runnable, except run may throw the two checked failures for the caller to handle.
 */
public interface ThrowingRunnable {
    void run() throws ProcessingException, PlaybackFailure;
}
