package unnamed;

import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * media3 ListenerSet look-alike: the listeners of one player, all told of an event on the thread
 * of the player's looper ({@link #thread}). Events are queued and then flushed in order; an event
 * sent while another is being delivered runs after it, so every listener sees events in one order.
 */
public final class ThreadMessenger {
    public final Thread thread;
    public final CopyOnWriteArraySet<Object> listeners = new CopyOnWriteArraySet<>();
    private final ArrayDeque<Runnable> queuedEvents = new ArrayDeque<>();
    private boolean flushing;

    public ThreadMessenger(Looper looper) {
        this.thread = looper.getThread();
    }

    /** Queues the event for every current listener; it runs on the next {@link #flush}. */
    public void queueEvent(int eventFlag, ListenerEvent event) {
        // The snapshot is taken at queue time, so a listener added later does not get this event.
        final Object[] targets = listeners.toArray();
        queuedEvents.add(() -> {
            for (Object listener : targets) {
                // A listener removed before the event runs is skipped.
                if (listeners.contains(listener)) {
                    event.dispatchTo(listener);
                }
            }
        });
    }

    /** Runs the queued events in order; a flush called while one runs leaves the work to it. */
    public void flush() {
        // A flush from inside a listener returns at once. The outer loop then runs the newly
        // queued event after the current one, which keeps one order for everyone.
        if (flushing) {
            return;
        }
        flushing = true;
        try {
            Runnable next;
            while ((next = queuedEvents.poll()) != null) {
                next.run();
            }
        } finally {
            // Reset in finally, so a throwing listener does not block later flushes. Events not
            // yet run stay queued.
            flushing = false;
        }
    }

    /** Queues the event and flushes: ListenerSet.sendEvent. */
    public void dispatch(int eventFlag, ListenerEvent event) {
        queueEvent(eventFlag, event);
        flush();
    }
}
