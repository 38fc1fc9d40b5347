package unnamed;

/**
 * The state holder of a kotlinx JobSupport look-alike: {@code _state} is the job's current state (an
 * {@link EmptyState}, a single {@link JobNode}, a {@link FixedFlagResult} list of nodes, or a final value),
 * changed by compare-and-set at {@link #STATE_OFFSET}. A new job starts in the active empty state.
 */
public class JobImpl {
    private volatile Object _state = EmptyState.EMPTY_ACTIVE;

    public static final long STATE_OFFSET;

    static {
        try {
            // This is the offset of _state for Unsafe compare-and-set. Renaming the field makes
            // class loading fail with ExceptionInInitializerError.
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(JobImpl.class.getDeclaredField("_state"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Object getState() {
        return _state;
    }
}
