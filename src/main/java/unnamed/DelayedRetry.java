package unnamed;

import br.com.Zenlara.tv.MainActivity;

/**
 * Back-off retries posted by the player listener. Kind 17 retunes the main screen's current
 * channel on its current source (PlayerEventHandler kind 1, after an error).
 */
public final class DelayedRetry implements Runnable {
    public final byte kind;
    public final Object owner;

    public DelayedRetry(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 17: {
                MainActivity activity = (MainActivity) this.owner;
                // The retry runs later; it is skipped if the activity stopped in the meantime, so
                // nothing is tuned in the background.
                if (!activity.stopped) {
                    activity.tuneSource(activity.currentIndex, activity.sourceIndex, true);
                }
                return;
            }
            default:
                // Only kind 17 exists; any other value throws.
                throw new IllegalStateException("DelayedRetry kind " + this.kind);
        }
    }
}
