/*
 * A boolean gate that threads wait on until another thread opens it, built on this object's
 * monitor. open sets the flag and wakes every waiter, and close resets it. The block methods loop
 * on wait until the flag is set, and blockTimeout gives up at a deadline measured in elapsed
 * realtime.
 */
package unnamed;

import android.os.SystemClock;

public final class ConditionVariable {
    public final SystemClockSource clock = SystemClockSource.DEFAULT;
    public boolean opened;

    public ConditionVariable(int i) {
    }

    /**
     * A timeout of zero or less returns the current state without waiting. Otherwise the method
     * waits for the remaining time and reads the clock again after each wakeup. With timeoutMs 500
     * at time 10000 the deadline is 10500, and a wakeup at 10200 leads to wait(300). An interrupt
     * is recorded and set again on the thread at the end instead of being thrown.
     */
    public final synchronized boolean blockTimeout(long timeoutMs) {
        boolean z;
        if (timeoutMs <= 0) {
            return this.opened;
        }
        SystemClockSource systemClock = this.clock;
        systemClock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j = timeoutMs + elapsedRealtime;
        if (j < elapsedRealtime) {
            // Deadline overflowed: wait without a timeout.
            blockUninterruptibly();
        } else {
            z = false;
            while (!this.opened && elapsedRealtime < j) {
                try {
                    systemClock.getClass();
                    wait(j - elapsedRealtime);
                } catch (InterruptedException unused) {
                    z = true;
                }
                systemClock.getClass();
                elapsedRealtime = SystemClock.elapsedRealtime();
            }
            if (z) {
                Thread.currentThread().interrupt();
            }
        }
        return this.opened;
    }

    public final synchronized void close() {
        this.opened = false;
    }

    public final synchronized boolean open() {
        // Returns false if the gate is already open, so only the call that actually opens it
        // notifies waiters.
        if (this.opened) {
            return false;
        }
        this.opened = true;
        notifyAll();
        return true;
    }

    public final synchronized void block() throws InterruptedException {
        while (!this.opened) {
            this.clock.getClass();
            wait();
        }
    }

    public final synchronized void blockUninterruptibly() {
        boolean z = false;
        while (!this.opened) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException unused) {
                z = true;
            }
        }
        if (z) {
            Thread.currentThread().interrupt();
        }
    }
}
