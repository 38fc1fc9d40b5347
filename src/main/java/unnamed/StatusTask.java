/*
 * Runnable that asks the player controller to enqueue a TrackRequestTask carrying an index and a
 * timestamp. The two constructors differ only in parameter order: (owner, int, long) sets kind 0,
 * and (owner, long, int) sets kind 1.
 */
package unnamed;

public final class StatusTask implements Runnable {
    public final FrameStatsRelay owner;
    public final int index;

    public final byte kind;
    public final long timestamp;

    public StatusTask(FrameStatsRelay owner, int index, long timestamp) {
        this.kind = 0;
        this.owner = owner;
        this.index = index;
        this.timestamp = timestamp;
    }

    public StatusTask(FrameStatsRelay owner, long timestamp, int index) {
        this.kind = 1;
        this.owner = owner;
        this.timestamp = timestamp;
        this.index = index;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        int index = this.index;
        long timestamp = this.timestamp;
        FrameStatsRelay owner = this.owner;
        // Kind 0 enqueues under code 1018 and any other kind under 1021; each passes index and
        // timestamp to TrackRequestTask in the same order its own constructor took them.
        switch (kind) {
            default:
                PlayerShell shell = owner.component;
                PlayerController controller = shell.player.controller;
                // The new request is built from the queue tracker's last entry at the moment the
                // task runs, not when it was created.
                TrackRequest request = controller.createRequest(controller.queueTracker.last);
                controller.enqueue(request, 1021, new TrackRequestTask(request, timestamp, index));
                return;
            case 0:
                PlayerShell firstShell = owner.component;
                PlayerController firstController = firstShell.player.controller;
                TrackRequest firstRequest = firstController.createRequest(firstController.queueTracker.last);
                firstController.enqueue(firstRequest, 1018, new TrackRequestTask(firstRequest, index, timestamp));
        }
    }

}
