package unnamed;

/**
 * The completion flag of a kotlinx event loop ({@code EventLoopImplBase._isCompleted}): 0 while the loop
 * runs, {@link #STATE_INDEX} (1) once it has completed, after which no delayed task is queued on it. Read
 * and written through Unsafe at {@link #STATE_OFFSET}.
 */
public class DelayedState {
    /** The flag's value once the loop has completed. */
    public static final int STATE_INDEX = 1;
    public static final long STATE_OFFSET;

    private volatile int _isCompleted;

    static {
        try {
            // The offset is looked up by field name, so renaming _isCompleted makes class loading
            // fail with ExceptionInInitializerError.
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(DelayedState.class.getDeclaredField("_isCompleted"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Marks the loop completed. */
    public final void markCompleted() {
        // No method here sets the flag back to 0.
        _isCompleted = STATE_INDEX;
    }

    public final boolean isCompleted() {
        return _isCompleted == STATE_INDEX;
    }
}
