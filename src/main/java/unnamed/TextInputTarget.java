package unnamed;

import android.widget.EditText;

/**
 * The text field that last took focus in a dialog (set by FocusHandler kind 4); phone "text"
 * commands are typed into it through Controller.
 */
public final class TextInputTarget {
    /**
     * Null until a field in the dialog takes focus; each later focus replaces it.
     */
    public EditText editText;
}
