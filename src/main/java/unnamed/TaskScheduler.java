package unnamed;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.logging.Logger;

/**
 * OkHttp TaskRunner look-alike: runs the tasks of its WorkQueues on threads of executor. Each thread
 * runs runnable (DispatchTask3 kind 11), which takes due tasks one after another (awaitTaskToRun,
 * waiting for the earliest one when none is due) and reports each run to afterRun. The lock is this
 * object.
 */
public final class TaskScheduler {
    public final ExecutorService executor;
    public final Logger logger;
    /** How many times runnable has started. */
    public int runCallCount;
    public final Runnable runnable = new DispatchTask3(this, (byte) 11);

    /**
     * Queues whose task is running. They stay out of readyQueues until afterRun.
     */
    private final ArrayList<WorkQueue> busyQueues = new ArrayList<>();
    /**
     * Queues with no running task and at least one scheduled task.
     */
    private final ArrayList<WorkQueue> readyQueues = new ArrayList<>();
    /**
     * True while one thread waits for the earliest deadline. Other callers then return null, and
     * kick notifies it instead of starting a thread.
     */
    private boolean coordinatorWaiting;
    /**
     * Compared with runCallCount so that at most one started thread is still waiting to begin.
     */
    private int executeCallCount;

    public TaskScheduler(ExecutorService executor, Logger logger) {
        this.executor = executor;
        this.logger = logger;
    }

    public final WorkQueue newQueue(String name) {
        return new WorkQueue(this, name);
    }

    /** A queue got a new first task: make it ready and wake a waiting thread or start one. Called holding the lock. */
    final void kick(WorkQueue queue) {
        // A queue with a running task is not made ready here; afterRun does that.
        if (queue.activeTask == null) {
            if (queue.futureTasks.isEmpty()) {
                readyQueues.remove(queue);
            } else if (!readyQueues.contains(queue)) {
                readyQueues.add(queue);
            }
        }
        if (coordinatorWaiting) {
            // The waiting thread wakes and scans again, so it sees the new first task and its
            // deadline.
            notify();
        } else {
            startAnotherThread();
        }
    }

    /**
     * The next due task, taken off its queue (which is busy until afterRun); waits while only later
     * tasks exist; null when no queue has a task or the thread is interrupted. Called holding the lock.
     */
    public final WorkTask awaitTaskToRun() {
        while (true) {
            if (readyQueues.isEmpty()) {
                return null;
            }
            long now = System.nanoTime();
            long minDelay = Long.MAX_VALUE;
            WorkTask ready = null;
            for (WorkQueue queue : readyQueues) {
                WorkTask candidate = queue.futureTasks.get(0);
                // Clamped at 0, so an overdue task counts as due.
                long delay = Math.max(0L, candidate.nextExecuteNanoTime - now);
                if (delay > 0L) {
                    minDelay = Math.min(delay, minDelay);
                } else if (ready == null) {
                    ready = candidate;
                } else {
                    // Several are due: another thread takes the others.
                    startAnotherThread();
                    // Once ready is set, no wait follows, so an incomplete minDelay does no harm.
                    break;
                }
            }
            if (ready != null) {
                WorkQueue queue = ready.queue;
                queue.futureTasks.remove(ready);
                readyQueues.remove(queue);
                queue.activeTask = ready;
                busyQueues.add(queue);
                // Stays -1 while the task runs; afterRun schedules it again through
                // scheduleAndDecide.
                ready.nextExecuteNanoTime = -1L;
                return ready;
            }
            if (coordinatorWaiting) {
                return null;
            }
            coordinatorWaiting = true;
            try {
                // Splits the delay into milliseconds and the remaining nanoseconds: 2_500_000 ns
                // waits 2 ms and 500_000 ns. The wait releases the lock, and the loop then scans
                // again.
                wait(minDelay / 1_000_000L, (int) (minDelay % 1_000_000L));
            } catch (InterruptedException e) {
                // Restores the interrupt flag for the caller.
                Thread.currentThread().interrupt();
                return null;
            } finally {
                // Cleared on every exit, including interrupts, so a later caller can wait again.
                coordinatorWaiting = false;
            }
        }
    }

    /**
     * task has run: its queue is free again; a task that finished normally and asked to run again
     * (delay != -1) is scheduled after delay nanoseconds. Called holding the lock.
     */
    public final void afterRun(WorkTask task, long delay, boolean completedNormally) {
        WorkQueue queue = task.queue;
        // Precondition: the task must be the one awaitTaskToRun handed out for this queue.
        if (queue.activeTask != task) {
            throw new IllegalStateException("task is not active on its queue");
        }
        queue.activeTask = null;
        busyQueues.remove(queue);
        // A task that threw is not scheduled again, even when it asked to be.
        if (delay != -1L && completedNormally) {
            queue.scheduleAndDecide(task, delay);
        }
        if (!queue.futureTasks.isEmpty() && !readyQueues.contains(queue)) {
            readyQueues.add(queue);
        }
    }

    private void startAnotherThread() {
        if (executeCallCount > runCallCount) {
            // A started thread has not taken work yet.
            return;
        }
        executeCallCount++;
        executor.execute(runnable);
    }
}
