package unnamed;

import android.view.KeyEvent;

/**
 * Single-method callback that takes a KeyEvent and returns a boolean.
 */
public interface KeyEventListener {
    boolean onKeyEvent(KeyEvent keyEvent);
}
