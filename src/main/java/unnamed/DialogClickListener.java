package unnamed;

import android.content.DialogInterface;

/**
 * Button listener of the remote-control request dialog (MediaTask kinds 8 and 17): kinds 2 and 4
 * are "allow" and answer true, kinds 3 and 5 are "refuse" and answer false.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final ResultCallback3 callback;
    public final byte kind;

    public DialogClickListener(ResultCallback3 callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The answer depends on the listener's kind, not on which button was pressed; any kind
        // other than 2 or 4 answers false.
        switch (this.kind) {
            case 2:
            case 4:
                callback.invoke(Boolean.TRUE);
                return;
            case 3:
            case 5:
            default:
                callback.invoke(Boolean.FALSE);
                return;
        }
    }
}
