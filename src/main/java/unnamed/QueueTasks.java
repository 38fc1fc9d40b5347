package unnamed;

import java.util.concurrent.Executor;

/** OkHttp TaskQueue.execute: runs a named task on the queue, the thread bearing the task's name meanwhile. */
public final class QueueTasks {

    public static void execute(Executor queue, String name, Task task) {
        queue.execute(() -> {
            Thread thread = Thread.currentThread();
            // Captured before renaming, so a pooled thread gets its own name back.
            String previous = thread.getName();
            thread.setName(name);
            try {
                task.invoke();
            } finally {
                // finally restores the name even when the task throws, so the thread never keeps a
                // finished task's name.
                thread.setName(previous);
            }
        });
    }
}
