package unnamed;

import android.content.DialogInterface;

/** A dialog's "Voltar" button: closes the dialog and nothing else. */
public final class CancelListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
