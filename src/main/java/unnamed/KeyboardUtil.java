package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper, as AndroidX SoftwareKeyboardControllerCompat shows it for a text field.
 */
public final class KeyboardUtil {
    private KeyboardUtil() {
    }

    /**
     * Focuses the field and asks the input method to show the keyboard for it; flags are the
     * InputMethodManager.showSoftInput flags (1 = SHOW_IMPLICIT). A null field does nothing.
     */
    public static void showKeyboard(EditText editText, int flags) {
        if (editText == null) {
            return;
        }
        // Focus comes first because showSoftInput acts for the view with input focus; without it
        // the keyboard may not appear.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, flags);
        }
    }
}
