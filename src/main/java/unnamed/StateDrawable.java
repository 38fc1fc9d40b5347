package unnamed;

import android.graphics.drawable.Drawable;

/**
 * A drawable with an active state (DispatchTask3 kind 3 turns it on and redraws it); subclasses
 * draw according to active.
 */
public abstract class StateDrawable extends Drawable {
    public boolean active;

    public void setActive(boolean active) {
        // This only stores the flag and does not invalidate, so the caller redraws.
        this.active = active;
    }
}
