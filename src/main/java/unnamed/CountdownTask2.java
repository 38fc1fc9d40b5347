/*
 * Runnable that hands a value to an AudioSessionCallback once that owner's pendingCount is zero.
 * Mode 0 only checks the count, and any other mode first decrements it.
 */
package unnamed;

public final class CountdownTask2 implements Runnable {
    public final byte mode;
    public final Object value;
    public final AudioSessionCallback owner;

    public CountdownTask2(AudioSessionCallback audioSessionCallback, Object value, byte mode) {
        this.mode = mode;
        this.owner = audioSessionCallback;
        this.value = value;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        Object value = this.value;
        AudioSessionCallback owner = this.owner;
        switch (mode) {
            case 0:
                // Mode 0 never changes the counter, and it delivers only when nothing is pending.
                if (owner.pendingCount == 0) {
                    owner.deliver(value);
                    return;
                }
                return;
            default:
                // Each run in a non-zero mode uses up one pending slot. With pendingCount 2, the
                // first run leaves 1 and delivers nothing, and the second leaves 0 and delivers.
                int remaining = owner.pendingCount - 1;
                owner.pendingCount = remaining;
                if (remaining == 0) {
                    owner.deliver(value);
                    return;
                }
                return;
        }
    }
}
