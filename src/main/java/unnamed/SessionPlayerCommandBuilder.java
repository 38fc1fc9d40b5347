/*
 * Collects settings for a SessionPlayerCommand. build requires exactly one of sessionCommand and
 * playerCommand, where -1 means playerCommand is unset. If no codes were given, build adds a
 * one-element code sequence. Example: playerCommand 7 gives {2}, and 12, 9 or 8 give {3}. Command
 * 1 gives {1}. Any other value, -1 included, gives {6}.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.session.SessionCommand;

public final class SessionPlayerCommandBuilder {
    public SessionCommand sessionCommand;
    public IntSequence commandCodes;
    public final int flags;
    public final Bundle extras;
    public int playerCommand;
    public Object customData;
    public final boolean includeExtras;

    /**
     * flags, extras and includeExtras are final and fixed here, so every built command carries
     * these values.
     */
    public SessionPlayerCommandBuilder() {
        this.flags = 0;
        this.extras = Bundle.EMPTY;
        this.playerCommand = -1;
        this.includeExtras = true;
    }

    public final SessionPlayerCommand build() {
        Assertions.checkArgument("Exactly one of sessionCommand and playerCommand should be set", (this.sessionCommand == null) != (this.playerCommand == -1));
        if (this.commandCodes == null) {
            int i = this.playerCommand;
            int i2;
            if (i == 1) {
                i2 = 1;
            } else if (i == 11 || i == 7) {
                i2 = 2;
            } else if (i == 6) {
                i2 = 2;
            } else if (i == 12 || i == 9 || i == 8) {
                i2 = 3;
            } else {
                i2 = 6;
            }
            int[] iArr = {i2};
            this.commandCodes = new IntSequence(iArr, 1);
        }
        return new SessionPlayerCommand(this.sessionCommand, this.playerCommand, this.flags, this.extras, this.includeExtras, this.commandCodes, this.customData);
    }
}
