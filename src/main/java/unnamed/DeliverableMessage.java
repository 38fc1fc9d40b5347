package unnamed;

import androidx.media3.exoplayer.PlayerMessage;

/**
 * media3 PlayerMessage look-alike: a message of some type and payload for a target, delivered on
 * the target's thread; {@link #markAsProcessed} records the outcome and wakes any thread waiting
 * on this message.
 */
public final class DeliverableMessage {
    public final PlayerMessage.Target recipient;

    public final int type;

    public final Object payload;

    public boolean delivered;

    public boolean processed;

    public DeliverableMessage(PlayerMessage.Target recipient, int type, Object payload) {
        this.recipient = recipient;
        this.type = type;
        this.payload = payload;
    }

    /** Marks the message processed; delivered stays true once any call says it was delivered. */
    public synchronized void markAsProcessed(boolean isDelivered) {
        // OR keeps an earlier true, so a later call with false cannot clear it.
        this.delivered |= isDelivered;
        this.processed = true;
        // Both fields are set before any thread in wait() on this object is woken.
        notifyAll();
    }
}
