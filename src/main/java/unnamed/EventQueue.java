package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A session's queue of controller events, run in order on the session's looper. Each event has a
 * type; posting with replacePending drops a pending event of the same type first. After
 * {@link #stop} pending events are dropped and new ones refused.
 */
public final class EventQueue {
    private final Handler handler;
    private boolean stopped;
    public int refusedKeys;

    public EventQueue(Looper looper) {
        this.handler = new Handler(looper, this::handle);
    }

    private boolean handle(Message message) {
        ((Runnable) message.obj).run();
        return true;
    }

    /** Queues the task as an event of the given type from the given caller. */
    public synchronized void post(int type, Runnable task, PackageIdentity caller, boolean replacePending) {
        // After stop every post is dropped without error, so nothing new is queued for a stopped
        // session.
        if (stopped) {
            return;
        }
        if (replacePending) {
            // The event type is the message's what, so only not-yet-run events of this type are
            // removed.
            handler.removeMessages(type);
        }
        handler.sendMessage(handler.obtainMessage(type, task));
    }

    public synchronized void stop() {
        stopped = true;
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
    }
}
