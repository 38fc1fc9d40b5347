package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.CommandButton;
import androidx.media3.session.SessionCommands;

import com.google.common.collect.ImmutableList;

/**
 * media3 MediaSession.ConnectionResult look-alike for an accepted connection (the real one has a
 * private constructor): the session and player commands the controller may use, the optional
 * custom layout and media button preferences, and the optional session extras (null = unset).
 */
public final class ConnectionResult {
    public final SessionCommands availableSessionCommands;
    public final Player.Commands availablePlayerCommands;
    public final ImmutableList<CommandButton> customLayout;
    public final ImmutableList<CommandButton> mediaButtonPreferences;
    public final Bundle sessionExtras;

    /**
     * References are stored as given: the ImmutableList fields cannot change, but the Bundle stays
     * shared with whoever passed it.
     */
    public ConnectionResult(SessionCommands availableSessionCommands, Player.Commands availablePlayerCommands, ImmutableList<CommandButton> customLayout, ImmutableList<CommandButton> mediaButtonPreferences, Bundle sessionExtras) {
        this.availableSessionCommands = availableSessionCommands;
        this.availablePlayerCommands = availablePlayerCommands;
        this.customLayout = customLayout;
        this.mediaButtonPreferences = mediaButtonPreferences;
        this.sessionExtras = sessionExtras;
    }
}
