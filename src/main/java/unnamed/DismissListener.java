package unnamed;

import android.content.DialogInterface;

/**
 * Set on the login dialog that registered ConnectServer.controller: once the dialog is gone, phone
 * "text" commands go back to the screen's StateProvider instead of the dialog's dead field.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Cleared on every dismiss, whatever the cause, so no "text" command reaches a dialog that
        // is gone.
        ConnectServer.controller = null;
    }
}
