package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

// On an editor action, clears focus and moves it to the next view below.
public final class FocusNextOnEditorAction implements TextView.OnEditorActionListener {
    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        v.clearFocus();
        View next = v.focusSearch(View.FOCUS_DOWN);
        // If no view lies below, focus just stays cleared. Returning true consumes the action
        // either way.
        if (next != null) next.requestFocus();
        return true;
    }
}
