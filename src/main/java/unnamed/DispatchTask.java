/*
 * Runnable that turns an audio track configuration into a track request on the owner's player
 * controller when run. The kind byte picks the codes: 0 submits with 1032 and task kind 15, and
 * any other value submits with 1031 and task kind 29.
 */
package unnamed;

public final class DispatchTask implements Runnable {
    public final byte kind;
    public final PlayerLink owner;
    /**
     * Passed unchanged into the submitted TrackRequestTask.
     */
    public final androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig data;

    public DispatchTask(PlayerLink owner, androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig data, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;

    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioPlayerHost host = this.owner.host;
                String tag = AppConstants.TAG;
                PlayerController controller = host.session.controller;
                // A fresh request is made on each run and handed both to submit and to the task it
                // carries.
                TrackRequest request = controller.newRequest();
                controller.submit(request, 1032, new TrackRequestTask(request, this.data, (byte) 15));
                break;
            }
            default: {
                AudioPlayerHost host = this.owner.host;
                String tag = AppConstants.TAG;
                PlayerController controller = host.session.controller;
                TrackRequest request = controller.newRequest();
                controller.submit(request, 1031, new TrackRequestTask(request, this.data, (byte) 29));
            }
        }
    }
}
