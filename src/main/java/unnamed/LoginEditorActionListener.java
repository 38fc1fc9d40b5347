/*
 * Submits the login form through the activity's attemptLogin when the keyboard action or the Enter
 * key fires.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import br.com.Zenlara.tv.LoginActivity;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // 6 is IME_ACTION_DONE; 66 with action 0 is a KEYCODE_ENTER key-down. Returning true
        // consumes the event, and false leaves it to default handling.
        if (actionId == 6 || (event != null && event.getKeyCode() == 66 && event.getAction() == 0)) {
            activity.attemptLogin();
            return true;
        }

        return false;
    }
}
