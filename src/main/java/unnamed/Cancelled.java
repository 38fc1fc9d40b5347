package unnamed;

/**
 * Guava AbstractFuture.Cancellation look-alike: the state of a cancelled future, whether the
 * cancel asked for an interrupt, and the exception get() throws.
 */
public final class Cancelled {
    public final boolean wasInterrupted;
    public final Throwable cause;

    public Cancelled(boolean wasInterrupted, Throwable cause) {
        this.wasInterrupted = wasInterrupted;
        this.cause = cause;
    }
}
