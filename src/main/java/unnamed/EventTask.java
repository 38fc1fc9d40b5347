/*
 * Drains its dispatcher's pending queue on whatever thread runs it. Kind 0 is the only kind
 * accepted.
 */
package unnamed;

/** Kind 0 runs every event queued on a PlayerEventDispatcher, oldest first. */
public final class EventTask implements Runnable {
    public final PlayerEventDispatcher dispatcher;
    public final byte kind;

    public EventTask(PlayerEventDispatcher dispatcher, byte kind) {
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 0) {
            throw new IllegalStateException("EventTask kind " + this.kind);
        }
        Runnable event;
        // Polls until the queue is empty, so an event queued by an earlier event also runs in this
        // pass.
        while ((event = this.dispatcher.pending.poll()) != null) {
            event.run();
        }
    }
}
