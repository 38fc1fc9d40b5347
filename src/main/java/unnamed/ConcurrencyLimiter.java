package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.sync.Semaphore;
import kotlinx.coroutines.sync.SemaphoreKt;

/**
 * kotlinx Semaphore(permits) under the app's name: at most permits coroutines hold it at once
 * (2 on low-memory devices, 6 otherwise; ConfigProvider kinds 19 and 23). The real semaphore does
 * the work.
 */
public final class ConcurrencyLimiter implements Semaphore {
    private final Semaphore real;

    public ConcurrencyLimiter(int permits) {
        // The second argument is the number of permits already acquired, so 0 makes all permits
        // free at the start and getAvailablePermits begins at permits.
        this.real = SemaphoreKt.Semaphore(permits, 0);
    }

    @Override
    public int getAvailablePermits() {
        return real.getAvailablePermits();
    }

    @Override
    public Object acquire(Continuation<? super Unit> continuation) {
        return real.acquire(continuation);
    }

    @Override
    public boolean tryAcquire() {
        return real.tryAcquire();
    }

    @Override
    public void release() {
        real.release();
    }
}
