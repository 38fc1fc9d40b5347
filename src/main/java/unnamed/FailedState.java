package unnamed;

/** The failed outcome of a lookup, with its error. */
public final class FailedState {
    /**
     * The cause of the failed lookup, held as passed in.
     */
    public final Throwable error;

    public FailedState(Throwable error) {
        this.error = error;
    }
}
