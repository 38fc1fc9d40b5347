package unnamed;

import android.content.DialogInterface;

/**
 * Cancel listener of the remote-control request dialog (kind 1 from MainActivity and search, kind 2
 * from PlayerActivity): a dialog dismissed with Back refuses the request.
 */
public final class DialogAdapterInfo implements DialogInterface.OnCancelListener {
    public final ResultCallback3 callback;
    public final byte kind;

    public DialogAdapterInfo(ResultCallback3 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Answers false whatever the kind, so a dialog cancelled with Back never counts as
        // consent.
        callback.invoke(Boolean.FALSE);
    }
}
