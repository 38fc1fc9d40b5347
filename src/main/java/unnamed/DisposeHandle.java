package unnamed;

/**
 * kotlinx {@code AwaitAll.DisposeHandlersOnCancel}: when the awaiting coroutine is cancelled or fails, the
 * completion handlers installed on every awaited deferred are disposed.
 */
public final class DisposeHandle {
    public final AllCompletedHandler[] nodes;

    public DisposeHandle(AllCompletedHandler[] nodes) {
        this.nodes = nodes;
    }

    public void dispose() {
        for (AllCompletedHandler node : nodes) {
            // A node whose handle is still null is skipped; a null node in the array would throw.
            if (node.handle != null) {
                node.handle.dispose();
            }
        }
    }

    @Override
    public String toString() {
        return "DisposeHandlersOnCancel[" + java.util.Arrays.toString(nodes) + ']';
    }
}
