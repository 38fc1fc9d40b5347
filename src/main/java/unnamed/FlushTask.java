/*
 * Flushes the sink when kind is 0. Any other kind only dereferences the sink, so a null sink fails
 * with NullPointerException.
 */
package unnamed;

public final class FlushTask implements ThrowingRunnable {

    public final byte kind;
    public final Sink target;

    public FlushTask(Sink target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        Sink sink = this.target;
        switch (b) {
            case 0:
                sink.flush();
                return;
            default:
                sink.getClass();
                return;
        }
    }
}
