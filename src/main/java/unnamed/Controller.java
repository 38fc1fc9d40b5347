package unnamed;

import android.widget.EditText;

/**
 * Phone-remote text sink (ConnectServer.controller): a "text" command from a phone is typed into
 * the field the owner points at. Kind 8 owns a TextInputTarget (the login dialog's focused field).
 */
public final class Controller {
    public final byte kind;
    public final Object owner;

    public Controller(Object owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** Replaces the field's text and puts the cursor at its end. Runs on the main thread. */
    public final void typeText(String text) {
        switch (this.kind) {
            case 8: {
                // The target field is read at call time, so it follows whichever field the login
                // dialog has focused now.
                EditText field = ((TextInputTarget) this.owner).editText;
                // With no focused field the text is dropped.
                if (field != null) {
                    field.setText(text);
                    // text must not be null: its length is read here.
                    field.setSelection(text.length());
                }
                return;
            }
            default:
                throw new IllegalStateException("Controller kind " + this.kind + " takes no text");
        }
    }
}
