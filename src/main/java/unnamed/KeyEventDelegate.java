package unnamed;

import android.view.KeyEvent;

/**
 * Passes key events straight to the wrapped handler and returns its consumed result unchanged.
 */
public final class KeyEventDelegate implements KeyEventListener {
    public final KeyHandler handler;

    public KeyEventDelegate(KeyHandler keyHandler) {
        this.handler = keyHandler;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return this.handler.handleKeyEvent(keyEvent);
    }
}
