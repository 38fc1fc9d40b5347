package unnamed;

import android.app.Activity;
import android.app.Dialog;

import androidx.appcompat.app.AlertDialog;

import br.com.Zenlara.tv.R;

/**
 * The home screen's leave prompt, shown by ChoiceActivityTask kind 3 (BACK on the home screen)
 * when no other dialog is up: "Sair" runs the confirm action, "Fechar" dismisses. The dialog is
 * TrackMenu's current one while it is shown, so a second BACK does not stack another prompt.
 */
public final class ActivityPrompt {
    public final Activity activity;
    public final Task onConfirm;

    public ActivityPrompt(Activity activity, Task onConfirm) {
        this.activity = activity;
        this.onConfirm = onConfirm;
    }

    public final void show() {
        // No dialog is built for an activity that is already finishing.
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.sair)
                .setPositiveButton(R.string.sair, (d, which) -> onConfirm.invoke())
                .setNegativeButton(R.string.fechar, (d, which) -> d.dismiss())
                .create();
        dialog.setOnDismissListener(d -> {
            // Cleared only if it is still the current one, so a dialog that replaced it stays
            // tracked.
            if (TrackMenu.currentDialog == d) {
                TrackMenu.currentDialog = null;
            }
        });
        // Set before show, so a BACK arriving while it opens already sees a dialog up.
        TrackMenu.currentDialog = dialog;
        dialog.show();
    }
}
