package unnamed;

/** Ends its work; TaskDispatcher kind 28 runs it. */
public interface Finisher {
    /**
     * This is the only method, so a lambda can implement the interface.
     */
    void finish();
}
