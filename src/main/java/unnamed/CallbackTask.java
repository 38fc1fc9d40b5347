/*
 * Runnable that passes a stored pair to an open/close listener later, picking the callback by
 * kind.
 */
package unnamed;

public final class CallbackTask implements Runnable {
    public final OpenCloseListener listener;
    public final Pair2 payload;
    public final byte kind;


    public CallbackTask(Pair2 payload, OpenCloseListener listener, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final void run() {
        byte kind = this.kind;

        OpenCloseListener listener = this.listener;
        Pair2 payload = this.payload;
        // Kind 0 calls onOpened; any other kind value calls onClosed, in both cases with first and
        // second as the two arguments.
        switch (kind) {
            default:
                listener.onClosed(payload.first, payload.second);
                return;
            case 0:
                listener.onOpened(payload.first, payload.second);
        }
    }
}
