package unnamed;

import android.view.View;

/**
 * Timer runnable of the second-screen {@link PlayerController2}: kind 1 hides the controller's
 * hint ("loading…") message once its 12-second timer runs out.
 */
public final class HideRunnable implements Runnable {
    public final byte kind;
    public final Object owner;

    public HideRunnable(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Kind 1 needs owner to be a PlayerController2; any other owner fails the cast with a
            // ClassCastException.
            case 1:
                ((PlayerController2) this.owner).hintView.setVisibility(View.GONE);
                return;
            default:
                // An unknown kind throws instead of doing nothing.
                throw new IllegalStateException("HideRunnable kind " + this.kind);
        }
    }
}
