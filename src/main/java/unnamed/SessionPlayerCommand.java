package unnamed;

import android.os.Bundle;

import androidx.media3.session.SessionCommand;

/**
 * media3 CommandButton look-alike (the real constructor is private): a button bound to either a
 * session command or a player command, with its icon, extras, enabled state and the slots it may
 * be shown in.
 */
public final class SessionPlayerCommand {
    /**
     * A button uses either sessionCommand or playerCommand. The constructor does not check which
     * one is set.
     */
    public final SessionCommand sessionCommand;
    public final int playerCommand;
    public final int icon;
    public final Bundle extras;
    public final boolean isEnabled;
    /**
     * The slots the button may be shown in, stored as given.
     */
    public final IntSequence slots;
    public final Object customData;

    public SessionPlayerCommand(SessionCommand sessionCommand, int playerCommand, int icon, Bundle extras, boolean isEnabled, IntSequence slots, Object customData) {
        this.sessionCommand = sessionCommand;
        this.playerCommand = playerCommand;
        this.icon = icon;
        this.extras = extras;
        this.isEnabled = isEnabled;
        this.slots = slots;
        this.customData = customData;
    }
}
