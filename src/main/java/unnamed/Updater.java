package unnamed;

/** Refreshes its state from a value; TaskDispatcher kind 15 calls it with null (no new value). */
public interface Updater {
    /**
     * Implementations must accept null, which TaskDispatcher kind 15 passes.
     */
    void update(Object value);
}
