package unnamed;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.common.VideoFrameProcessor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

/**
 * media3 VideoFrameProcessingTaskExecutor look-alike: runs the frame processor's tasks in order on
 * its one processing thread; a task that fails is reported to the listener's onError.
 */
public final class FrameTaskExecutor {
    public final ExecutorService executor;
    public final VideoFrameProcessor.Listener errorListener;

    public FrameTaskExecutor(ExecutorService executor, VideoFrameProcessor.Listener errorListener) {
        this.executor = executor;
        this.errorListener = errorListener;
    }

    /** Queues the task on the processing thread. */
    public void post(ThrowingRunnable task) {
        try {
            this.executor.execute(() -> {
                try {
                    task.run();
                } catch (Exception e) {
                    // Any Exception from a task goes to onError instead of escaping onto the
                    // processing thread; an Error is not caught.
                    this.errorListener.onError(VideoFrameProcessingException.from(e));
                }
            });
        } catch (RejectedExecutionException e) {
            // A shut-down or saturated executor refuses the task; that is reported the same way,
            // on the caller's thread.
            this.errorListener.onError(VideoFrameProcessingException.from(e));
        }
    }
}
