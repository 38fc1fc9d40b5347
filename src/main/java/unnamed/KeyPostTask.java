package unnamed;

import android.util.Log;

/**
 * A task the session posts to its event queue. Kind 6: a media key came from a controller the
 * session does not handle; when the queue runs the task the key is recorded as refused.
 */
public final class KeyPostTask implements Runnable {
    public final EventQueue queue;
    public final byte kind;

    public KeyPostTask(EventQueue queue, byte kind) {
        this.queue = queue;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            // Every kind takes this path. refusedKeys changes only when the queue runs the task,
            // not when it is posted.
            case 6:
            default:
                queue.refusedKeys++;
                Log.w("MediaSessionImpl", "Media key from a controller the session does not handle was not dispatched");
                return;
        }
    }
}
