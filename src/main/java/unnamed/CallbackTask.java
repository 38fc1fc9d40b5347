package unnamed;

public final class CallbackTask implements Runnable {
    public final EventSink listener;
    public final EventArgs payload;
    public final byte kind;


    /**
     * Kind is stored as given; no range check is made.
     */
    public CallbackTask(EventArgs payload, EventSink listener, byte kind) {
        this.kind = kind;
        this.payload = payload;
        this.listener = listener;
    }

    @Override
    public final void run() {
        byte kind = this.kind;

        EventSink listener = this.listener;
        EventArgs payload = this.payload;
        // Kind 0 reports an open; any other kind value reports a close with the same two payload
        // fields.
        switch (kind) {
            default:
                listener.onClosed(payload.first, payload.second);
                return;
            case 0:
                listener.onOpened(payload.first, payload.second);
        }
    }
}
