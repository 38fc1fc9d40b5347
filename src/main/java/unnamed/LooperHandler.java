package unnamed;

import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

/**
 * media3 SystemHandlerWrapper look-alike: wraps a {@link Handler} and hands out pooled
 * {@link MessageHolder}s for its messages (at most 50 are kept for reuse, shared by all wrappers).
 */
public final class LooperHandler {
    private static final int MAX_POOL_SIZE = 50;

    /**
     * Static, so every wrapper on every thread shares one pool. Each access holds its lock.
     */
    private static final List<MessageHolder> messagePool = new ArrayList<>(MAX_POOL_SIZE);

    public final Handler handler;

    public LooperHandler(Handler handler) {
        this.handler = handler;
    }

    public MessageHolder obtainMessage(int what, Object obj) {
        // A pooled holder is refilled here, so a holder must not be kept after it is released.
        return obtainHolder().set(this.handler.obtainMessage(what, obj));
    }

    public MessageHolder obtainMessage(int what, int arg1, int arg2) {
        return obtainHolder().set(this.handler.obtainMessage(what, arg1, arg2));
    }

    public boolean post(Runnable runnable) {
        return this.handler.post(runnable);
    }

    private static MessageHolder obtainHolder() {
        synchronized (messagePool) {
            // Taking from the end avoids shifting the list. An empty pool allocates a new holder.
            return messagePool.isEmpty() ? new MessageHolder() : messagePool.remove(messagePool.size() - 1);
        }
    }

    /** Puts a released holder back into the pool while the pool has room. */
    static void returnToPool(MessageHolder holder) {
        synchronized (messagePool) {
            // Once 50 holders are pooled, a released one is simply dropped.
            if (messagePool.size() < MAX_POOL_SIZE) {
                messagePool.add(holder);
            }
        }
    }
}
