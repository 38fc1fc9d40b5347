/*
 * Runnable that builds a track request on the session's player controller and hands it off with a
 * callback task. Kind 0 creates a new request and enqueues it with code 1015. Any other kind
 * builds a request for the queue tracker's current key, dispatches it with code 1020 and then
 * clears the audio session holder's pending field.
 */
package unnamed;

import androidx.media3.exoplayer.DecoderCounters;

public final class TaskRunnable implements Runnable {

    public final byte kind;
    public final TaskContext context;
    public final DecoderCounters callback;

    public TaskRunnable(TaskContext taskContext, DecoderCounters callback, byte b) {
        this.kind = b;
        this.context = taskContext;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskContext taskContext = this.context;
                DecoderCounters callback = this.callback;
                Session session = taskContext.session;
                PlayerController playerController = session.holder.controller;
                TrackRequest request = playerController.newRequest();
                playerController
                        .enqueue(request, 1015, new TrackRequestTask(request, callback, (byte) 21));
                return;
            default:
                TaskContext taskContext2 = this.context;
                DecoderCounters callback2 = this.callback;
                synchronized (callback2) {
                }
                Session session2 = taskContext2.session;
                AudioSessionHolder audioSessionHolder = session2.holder;
                PlayerController playerController2 = audioSessionHolder.controller;
                TrackRequest request2 = playerController2.createRequest((Key) playerController2.queueTracker.current);
                playerController2
                        .dispatch(request2, 1020, new Dispatcher2(request2, callback2, (byte) 4));
                // pending is cleared only after dispatch, so it keeps its value while the request
                // is built and handed off.
                audioSessionHolder.pending = null;
                return;
        }
    }
}
