package unnamed;

public final class DispatchTask implements Runnable {
    public final byte kind;
    public final PlayerLink owner;
    public final TrackInfo data;

    public DispatchTask(PlayerLink owner, TrackInfo data, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;

    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                PlayerHost host = this.owner.host;
                String tag = AppConstants.TAG;
                PlayerController controller = host.session.controller;
                TrackRequest request = controller.nextRequest();
                controller.submit(request, 1032, new CoroutineErrors(request, this.data, (byte) 15));
                break;
            }
            default: {
                PlayerHost host = this.owner.host;
                String tag = AppConstants.TAG;
                PlayerController controller = host.session.controller;
                TrackRequest request = controller.nextRequest();
                controller.submit(request, 1031, new TrackRequestTask(request, this.data, (byte) 29));
            }
        }
    }
}
