package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * androidx ActivityResultContract look-alike; kind 1 is StartActivityForResult: the input is the
 * Intent to start, and the result is the ActivityOutcome of its result code and data.
 */
public final class ResultContract {
    public final byte kind;

    public ResultContract(byte kind) {
        // Only kind 1 is accepted, so createIntent and parseResult need no switch on kind.
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown activity result contract kind " + kind);
        }
        this.kind = kind;
    }

    /** The Intent that starts the activity for input. */
    public Intent createIntent(Context context, Object input) {
        // The input must already be an Intent; anything else throws ClassCastException.
        return (Intent) input;
    }

    /** The result the started activity gave back. */
    public Object parseResult(int resultCode, Intent intent) {
        // The code and data are kept unparsed for the callback to read.
        return new ActivityOutcome(resultCode, intent);
    }
}
