package unnamed;

import java.util.concurrent.Executor;

/**
 * Guava {@code AbstractFuture.Listener}: a listener and its executor on the future's stack of listeners.
 * {@link #TOMBSTONE} marks a future whose listeners have been run.
 */
public final class ListenerNode {
    /**
     * Its task and executor are null, so it is only a marker and must never be run as a listener.
     */
    public static final ListenerNode TOMBSTONE = new ListenerNode(null, null);

    public final Runnable task;
    public final Executor executor;
    ListenerNode next;

    public ListenerNode(Runnable task, Executor executor) {
        this.task = task;
        this.executor = executor;
    }
}
