/*
 * Answers every controller connection by calling SessionImpl.connect with the session commands,
 * player commands and extras fixed at construction, and returns the resulting ConnectionResult.
 */
package unnamed;

import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;
import androidx.media3.session.SessionCommands;

public final class LibraryConnectCallback implements ConnectionCallback {
   /**
    * Picks, for every connection alike, between the default session and library command set and
    * null.
    */
   public final boolean useDefault;
   /**
    * Player commands handed unchanged to every connecting controller.
    */
   public final Player.Commands commands;
   /**
    * Extras bundle passed as-is into each connect call.
    */
   public final Bundle extras;

   public LibraryConnectCallback(boolean useDefault, Player.Commands playerCommandsFromPlaylistMetadata, Bundle rootExtras) {
      this.useDefault = useDefault;
      this.commands = playerCommandsFromPlaylistMetadata;
      this.extras = rootExtras;
   }

   @Override
   public final Object onConnect(SessionImpl sessionImpl, ControllerInfo controller, int controllerVersion) {
      SessionCommands configSessionCommands;
      // With useDefault, the default session and library commands are passed as session commands.
      // Otherwise null is passed, and the session takes its own default.
      if(this.useDefault) {
         SessionCommands zeroCommand = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS;
         configSessionCommands = zeroCommand;
      } else {
         configSessionCommands = null;
      }

      ConnectionResult configResult = sessionImpl.connect(controller, configSessionCommands, this.commands, this.extras);
      return configResult;
   }
}
