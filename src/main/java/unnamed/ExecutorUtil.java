package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The body of {@code ExecutorService.close()} (JDK 19) that desugared {@code use} blocks call on older APIs.
 */
public final class ExecutorUtil {

    private ExecutorUtil() {
    }

    /**
     * Shuts the executor down and waits until its tasks end. An interrupt while waiting cancels the running
     * tasks with shutdownNow, keeps waiting, and is restored on the thread at the end.
     */
    public static void shutdownAndWait(ExecutorService executor) {
        if (executor.isTerminated()) {
            return;
        }
        executor.shutdown();
        boolean interrupted = false;
        while (!executor.isTerminated()) {
            try {
                // Waits at most a day per pass, but the loop repeats until termination, so the
                // whole wait has no bound.
                executor.awaitTermination(1L, TimeUnit.DAYS);
            } catch (InterruptedException e) {
                // shutdownNow runs only on the first interrupt; later interrupts just keep the
                // wait going.
                if (!interrupted) {
                    executor.shutdownNow();
                    interrupted = true;
                }
            }
        }
        if (interrupted) {
            // Restores the interrupt status that the caught exception cleared.
            Thread.currentThread().interrupt();
        }
    }
}
