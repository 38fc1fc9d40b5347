package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts the player for the details screen and hands the player's result back: the activity
 * result for request code requestCode goes to callback.
 */
public final class FichaResultLauncher {
    public final int requestCode;
    public final ResultCallback callback;

    public FichaResultLauncher(int requestCode, ResultCallback callback) {
        this.requestCode = requestCode;
        this.callback = callback;
    }

    public final void launch(Activity activity, Intent intent) {
        activity.startActivityForResult(intent, requestCode);
    }

    /** Hands a result on when it answers this launcher's request; true when it did. */
    public final boolean dispatch(int requestCode, int resultCode, Intent data) {
        // A result for another request code is left to the caller to route elsewhere. The callback
        // is not called.
        if (requestCode != this.requestCode) {
            return false;
        }
        // The result code and data go on as received, which includes a cancelled result whose data
        // is null.
        callback.onResult(new ActivityOutcome(resultCode, data));
        return true;
    }
}
