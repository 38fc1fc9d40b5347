package unnamed;

import android.os.Handler;

import java.util.ArrayDeque;

/**
 * Queues player events and runs them on its handler's thread: TaskDispatcher kind 22 asks the
 * handler to run an EventTask (kind 0) that drains the queue.
 */
public final class PlayerEventDispatcher {
    /** Runs a task on the dispatcher thread, at the front of its queue when asked. */
    public static final class EventHandler {
        public final Handler handler;

        public EventHandler(Handler handler) {
            this.handler = handler;
        }

        /**
         * Front of queue lets a drain run before work already posted. False means the task was not
         * queued, as when the handler's looper is exiting.
         */
        public final boolean dispatch(Runnable task, boolean atFront) {
            return atFront ? this.handler.postAtFrontOfQueue(task) : this.handler.post(task);
        }
    }

    public final EventHandler handler;
    /**
     * Events wait here until the drain task runs on the handler's thread.
     */
    public final ArrayDeque<Runnable> pending = new ArrayDeque<>();

    public PlayerEventDispatcher(Handler handler) {
        this.handler = new EventHandler(handler);
    }
}
