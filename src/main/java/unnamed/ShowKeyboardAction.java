/*
 * Keyboard action that shows the soft keyboard for an EditText held only through a weak reference.
 */
package unnamed;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class ShowKeyboardAction extends KeyboardAction {
    public final WeakReference editTextRef;

    public ShowKeyboardAction(EditText editText) {
        this.editTextRef = new WeakReference(editText);
    }

    @Override
    public final void showSoftInput() {
        // Once the view has been collected, get returns null and that null is what gets passed on.
        KeyboardUtil.showKeyboard((EditText) this.editTextRef.get(), 1);
    }
}
