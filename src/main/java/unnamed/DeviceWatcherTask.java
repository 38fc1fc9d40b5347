package unnamed;

/**
 * Work a DeviceWatcher runs on its executor. Kind 2 (the one its volume-change receiver posts)
 * re-reads the stream volume and mute state.
 */
public final class DeviceWatcherTask implements Runnable {
    public final DeviceWatcher watcher;
    public final byte kind;

    public DeviceWatcherTask(DeviceWatcher watcher, byte kind) {
        this.watcher = watcher;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 2 is handled; any other kind throws instead of silently doing nothing.
        switch (kind) {
            case 2:
                watcher.updateVolumeAndNotifyIfChanged();
                return;
            default:
                throw new IllegalStateException("DeviceWatcherTask kind " + kind);
        }
    }
}
