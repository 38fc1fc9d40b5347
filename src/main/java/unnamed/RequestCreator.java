package unnamed;

/**
 * The blocking body of runInterruptible (EventFetchCoroutine state 2): get() runs on the calling
 * thread and its result is the coroutine's result; an interrupt from the parent's cancellation
 * ends it.
 */
public interface RequestCreator {
    /**
     * Blocks the calling thread; any exception thrown here becomes the coroutine's failure.
     */
    Object get() throws Exception;
}
