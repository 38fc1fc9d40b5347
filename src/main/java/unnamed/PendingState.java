package unnamed;

/**
 * A RecyclerView's prefetch registry (GapWorker.LayoutPrefetchRegistryImpl): the positions to
 * prefetch, as pairs of position and distance (the registry's own array), and how many are set.
 */
public final class PendingState {
    /**
     * Looked up once, when this class loads. If it is missing, the class fails to initialize and
     * cannot be used.
     */
    private static final Class<?> REGISTRY_CLASS = registryClass();
    public final Object registry;
    public final Object positions;
    public int count;

    public PendingState(Object registry) {
        this.registry = registry;
        this.positions = FlingRecyclerView.read(REGISTRY_CLASS, "mPrefetchArray", registry);
        // count is read once here. setCount keeps it equal to mCount; changes the registry makes
        // itself are not seen.
        this.count = (Integer) FlingRecyclerView.read(REGISTRY_CLASS, "mCount", registry);
    }

    /** Sets how many prefetch positions are set, in the registry itself. */
    public void setCount(int count) {
        this.count = count;
        // Written through to the registry, because RecyclerView reads mCount there.
        FlingRecyclerView.write(REGISTRY_CLASS, "mCount", registry, count);
    }

    private static Class<?> registryClass() {
        try {
            // "$" names the nested class, as Class.forName requires.
            return Class.forName("androidx.recyclerview.widget.GapWorker$LayoutPrefetchRegistryImpl");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
