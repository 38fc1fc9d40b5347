package unnamed;

import android.content.Context;

/**
 * Work an AppBroadcastReceiver hands to its owner's executor. Kind 1 (media3 NetworkTypeObserver's
 * receiver): the owning AsyncHandler handles the connectivity broadcast with the context.
 */
public final class ReceiveTask implements Runnable {
    public final AppBroadcastReceiver receiver;
    public final Context context;
    public final byte kind;

    public ReceiveTask(AppBroadcastReceiver receiver, Context context, byte kind) {
        this.receiver = receiver;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        // kind chooses the action; only 1 is handled.
        switch (kind) {
            case 1:
                ((AsyncHandler) receiver.payload).handleConnectivityActionBroadcast(context);
                return;
            default:
                // An unknown kind fails loudly instead of being ignored.
                throw new IllegalStateException("ReceiveTask kind " + kind);
        }
    }
}
