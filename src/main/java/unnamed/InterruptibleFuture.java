/*
 * Future-like completion node that interrupts the thread which created it when its job completes.
 * It runs a four-state machine on _state$volatile using Unsafe compare-and-swap. onCompletion and
 * finishCancel race to leave state 0: onCompletion moves it to 2, interrupts the thread, then sets
 * 3. finishCancel moves it to 1 and disposes cancelHandler. Only whichever CAS from 0 succeeds
 * acts, so the interrupt and the disposal never both happen.
 */
package unnamed;

import sun.misc.Unsafe;

public final class InterruptibleFuture extends JobCompletionNode {
    // 0 = working, 1 = finished, 2 = interrupting, 3 = interrupted
    private volatile int _state$volatile;
    public static final long STATE_OFFSET;
    public Disposable cancelHandler;
    /**
     * Captured at construction, so the object must be built on the thread that should receive the
     * interrupt.
     */
    public final Thread thread = Thread.currentThread();

    public static void throwIllegalState(int i) {
        throw new IllegalStateException(("Illegal state " + i).toString());
    }

    @Override
    public final boolean isOnCancelling() {
        return true;
    }

    @Override
    public final void onCompletion(Throwable th) {
        Unsafe unsafe;
        long j;

        int iIntVolatile;
        // In state 0 the continue jumps to the loop condition, which tries the CAS 0→2. Any of
        // states 1, 2 or 3 means the race is already decided, so it returns. Any other value
        // throws.
        do {
            unsafe = UnsafeAccess.UNSAFE;
            j = STATE_OFFSET;
            iIntVolatile = unsafe.getIntVolatile(this, j);
            if (iIntVolatile == 0) {
                continue;
            }
            if (iIntVolatile != 1 && iIntVolatile != 2 && iIntVolatile != 3) {
                throwIllegalState(iIntVolatile);
                throw null;
            }
            return;
        } while (!unsafe.compareAndSwapInt(this, STATE_OFFSET, iIntVolatile, 2));
        // The state is set to 3 only after the interrupt, which lets finishCancel wait in state 2
        // until the interrupt has surely been sent.
        this.thread.interrupt();
        unsafe.putIntVolatile(this, j, 3);
    }

    /**
     * Should be called by the owning thread when its work ends. In state 2 it spins until
     * onCompletion sets 3.
     */
    public final void finishCancel() {
        Unsafe unsafe;
        long j;
        while (true) {
            unsafe = UnsafeAccess.UNSAFE;
            j = STATE_OFFSET;
            int iIntVolatile = unsafe.getIntVolatile(this, j);
            if (iIntVolatile != 0) {
                if (iIntVolatile != 2) {
                    if (iIntVolatile != 3) {
                        throwIllegalState(iIntVolatile);
                        throw null;
                    }
                    // Clears the pending interrupt flag so the interrupt meant for the finished
                    // work does not reach later code on this thread.
                    Thread.interrupted();
                    return;
                }
            } else if (unsafe.compareAndSwapInt(this, j, iIntVolatile, 1)) {
                Disposable handler = this.cancelHandler;
                if (handler != null) {
                    handler.dispose();
                    return;
                }
                return;
            }
        }
    }

    static {
        // Looks up the state field's memory offset once, for all the Unsafe operations above.
        try {
            STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(InterruptibleFuture.class.getDeclaredField("_state$volatile"));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable t) throws T {
        throw (T) t;
    }
}
