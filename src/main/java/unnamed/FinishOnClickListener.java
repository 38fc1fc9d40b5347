package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/** A dialog button that closes the screen behind the dialog (the player's "Reprodução Encerrada" OK). */
public final class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishOnClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the activity it sits on finishes.
        dialog.dismiss();
        activity.finish();
    }
}
