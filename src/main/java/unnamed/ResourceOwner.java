package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * androidx concurrent-futures AbstractResolvableFuture look-alike: {@link #pending} holds the
 * state (null while unset, a {@link ReleaseRunnable} while it waits for another future's result,
 * then the value, a {@link LazyValue.Failure} or a {@link Cancelled}). When the state is final,
 * {@link OwnerHelper#release} wakes the waiters and runs {@link #listeners}.
 */
public class ResourceOwner {
    /**
     * volatile so that a state set on one thread is seen by waiters on other threads.
     */
    public volatile Object pending;
    /**
     * A concurrent queue lets listeners be added while release drains it.
     */
    public final ConcurrentLinkedQueue<Runnable> listeners = new ConcurrentLinkedQueue<>();
}
