package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** Finds the view to focus once the search keyboard is laid out (ActivityLike.attachTask). */
public final class KeyboardReadyAction implements Task {
    public final ViewGroup keyboard;
    public final byte kind;

    public KeyboardReadyAction(ViewGroup keyboard, byte kind) {
        this.keyboard = keyboard;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1: {
                // The first key, once the grid has keys and has been measured; null means not yet.
                if (keyboard.getChildCount() == 0 || keyboard.getWidth() == 0) {
                    return null;
                }
                View first = keyboard.getChildAt(0);
                // This is the first child by index, so child order decides which view takes the
                // focus.
                return first;
            }
            default:
                // Only kind 1 is built; any other kind is a programming error and throws.
                throw new IllegalStateException("kind " + kind);
        }
    }
}
