package unnamed;

import android.content.Intent;

/** androidx ActivityResult look-alike: an activity's result code and the Intent it returned. */
public final class ActivityOutcome {
    public final int resultCode;
    public final Intent data;

    /**
     * data may be null when the activity returned no Intent.
     */
    public ActivityOutcome(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }
}
