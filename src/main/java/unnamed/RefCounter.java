package unnamed;

/** A reference count; TaskDispatcher kind 27 drops one reference. */
public final class RefCounter {
    /**
     * A plain public field; this class adds no locking or bounds of its own.
     */
    public int count;

    public RefCounter(int count) {
        this.count = count;
    }
}
