package unnamed;

/**
 * Main-thread steps of the screen control, by kind. Kind 3: the server no longer has this
 * screen (FirebaseStatusUpdater.statusLoop), so the session ends and the screen is told.
 */
public final class UiRunnable implements Runnable {
    public final byte kind;

    public UiRunnable(byte kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                // Only kind 3 exists; it ends the analytics session.
                AppAnalytics.sessionEnded();
                return;
            default:
                // Any other kind throws when run, on the main thread.
                throw new IllegalStateException("UiRunnable kind " + kind);
        }
    }
}
