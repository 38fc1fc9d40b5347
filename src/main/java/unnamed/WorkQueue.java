package unnamed;

import java.util.ArrayList;

/**
 * OkHttp TaskQueue look-alike: a named queue of WorkTasks that runs at most one task at a time on its
 * TaskScheduler, in due-time order.
 */
public final class WorkQueue {
    public final TaskScheduler scheduler;
    public final String name;
    /** The task running now; null when idle. */
    public WorkTask activeTask;
    /** Scheduled tasks, earliest due first. */
    public final ArrayList<WorkTask> futureTasks = new ArrayList<>();

    public WorkQueue(TaskScheduler scheduler, String name) {
        this.scheduler = scheduler;
        this.name = name;
    }

    /** Schedules task to run delayNanos from now. */
    public final void schedule(WorkTask task, long delayNanos) {
        // Every queue of this scheduler locks on it, so scheduling and the scheduler's own work
        // see one state.
        synchronized (scheduler) {
            // A task binds to the first queue it is scheduled on. Scheduling it on another queue
            // throws.
            if (task.queue == null) {
                task.queue = this;
            } else if (task.queue != this) {
                throw new IllegalStateException("task is in multiple queues");
            }
            if (scheduleAndDecide(task, delayNanos)) {
                // Only a new head changes when the queue must next run, so only then is the
                // scheduler kicked.
                scheduler.kick(this);
            }
        }
    }

    /** Puts task in due order (an earlier schedule of it wins); true when it is now first. Called holding the scheduler's lock. */
    final boolean scheduleAndDecide(WorkTask task, long delayNanos) {
        // A nanoTime reading, meaningful only when compared with other readings in this process.
        long executeNanoTime = System.nanoTime() + delayNanos;
        int existing = futureTasks.indexOf(task);
        if (existing != -1) {
            // An earlier or equal due time wins. A task due in 1 s and rescheduled for 5 s stays
            // at 1 s.
            if (task.nextExecuteNanoTime <= executeNanoTime) {
                return false;
            }
            // A sooner schedule moves the task: it is taken out here and re-inserted below.
            futureTasks.remove(existing);
        }
        task.nextExecuteNanoTime = executeNanoTime;
        int index = futureTasks.size();
        for (int i = 0; i < futureTasks.size(); i++) {
            // Strictly greater, so a task due at the same time goes after those already queued,
            // keeping ties in arrival order.
            if (futureTasks.get(i).nextExecuteNanoTime > executeNanoTime) {
                index = i;
                break;
            }
        }
        futureTasks.add(index, task);
        // Index 0 means the task is now the earliest, which is when schedule() kicks the
        // scheduler.
        return index == 0;
    }
}
