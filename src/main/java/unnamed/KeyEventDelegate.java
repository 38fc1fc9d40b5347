/*
 * Forwards each key event to the wrapped component's superDispatchKeyEvent and returns its result.
 */
package unnamed;

import android.view.KeyEvent;
import androidx.core.view.KeyEventDispatcher;

public final class KeyEventDelegate implements KeyEventListener {
    public final KeyEventDispatcher.Component handler;

    public KeyEventDelegate(KeyEventDispatcher.Component keyHandler) {
        this.handler = keyHandler;
    }

    @Override
    public final boolean onKeyEvent(KeyEvent keyEvent) {
        return this.handler.superDispatchKeyEvent(keyEvent);
    }
}
