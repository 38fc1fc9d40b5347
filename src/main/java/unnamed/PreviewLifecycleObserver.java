package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * AudioFocusManager's observer on its activity's lifecycle. Kind 0 releases the preview player
 * when the activity stops, so no video keeps playing off screen.
 */
public final class PreviewLifecycleObserver implements DefaultLifecycleObserver {
    public final AudioFocusManager manager;
    public final byte kind;

    public PreviewLifecycleObserver(AudioFocusManager manager, byte kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        // Only kind 0 exists; any other kind throws at the first stop.
        switch (this.kind) {
            case 0:
                // The player is released, not paused, so a later preview builds a new one.
                this.manager.releasePlayer();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }
}
