package unnamed;

import androidx.media3.session.legacy.MediaControllerCompat;

/**
 * The one-reference holder the library copies share (R8 merged their holder classes into one): the
 * object a control call is handed on to. Each copy reads the reference it set under its own name:
 * media3 effect's progress update reads {@code owner} (the VideoGraph whose gain it rebuilds), the
 * media3 session's media-button receiver reads {@code mediaController} (the legacy session's
 * controller that gets the key event), and androidx core's system-bar controller reads
 * {@code hider} (the soft-keyboard controller that hides the IME). No caller in the tree creates one.
 */
public final class ControllerHolder {
    /**
     * All three start null; setting one leaves the others as they were.
     */
    public Object owner;
    public MediaControllerCompat mediaController;
    public Object hider;
}
