package unnamed;

import android.os.Message;

/**
 * media3 SystemHandlerWrapper.SystemMessage look-alike: one pooled {@link Message} of a
 * {@link LooperHandler}; sending or releasing it clears it and returns it to the pool.
 */
public final class MessageHolder {
    public Message message;

    MessageHolder set(Message message) {
        this.message = message;
        return this;
    }

    /** Sends the message to its handler, then releases this holder. */
    public void send() {
        Message target = this.message;
        // A holder already sent or released has no message and throws here, so it cannot be sent
        // twice.
        if (target == null) {
            throw new NullPointerException();
        }
        target.sendToTarget();
        release();
    }

    /** Clears the message and returns this holder to the pool. */
    public void release() {
        // Cleared before pooling, so a pooled holder keeps no Message.
        this.message = null;
        LooperHandler.returnToPool(this);
    }
}
