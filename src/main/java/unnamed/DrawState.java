package unnamed;

/** ComponentActivity's FullyDrawnReporter state: ready once the activity reported itself fully drawn. */
public final class DrawState {
    /**
     * Take this lock before reading or writing ready.
     */
    public final Object lock = new Object();
    /**
     * Starts false, so the activity counts as not drawn until it reports it.
     */
    public boolean ready;
}
