/*
 * Runs one step of the engine's message loop. It ticks the clock, takes at most one pending
 * message and dispatches it with this task's time offset. If that empties the queue while the
 * engine's pending flag is set, it stops the recorder and clears the flag.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueuedMessageTask implements ThrowingRunnable {
    public final MessageHandler owner;
    public final long timeOffset;

    public QueuedMessageTask(MessageHandler messageHandler, long timeOffset) {
        this.owner = messageHandler;
        this.timeOffset = timeOffset;
    }

    @Override
    public final void run() {
        PlaybackEngine playbackEngine = this.owner.engine;
        // The clock ticks on every run, even when the queue is empty.
        playbackEngine.clock.tick();
        ConcurrentLinkedQueue concurrentLinkedQueue = playbackEngine.queue;
        if (!concurrentLinkedQueue.isEmpty()) {
            PendingMessage pendingMessage = (PendingMessage) concurrentLinkedQueue.remove();
            playbackEngine.dispatch(pendingMessage.target, pendingMessage.arg, this.timeOffset);
            // The recorder is stopped only on the run that drains the last message, and the flag
            // is cleared so it is not stopped twice.
            if (concurrentLinkedQueue.isEmpty() && playbackEngine.pending) {
                Recorder recorder = playbackEngine.handler;
                recorder.getClass();
                recorder.stop();
                playbackEngine.pending = false;
            }
        }
    }
}
