package unnamed;

import android.os.Bundle;

/**
 * Connect callback that forwards fixed player commands and root extras for every controller.
 */
public final class LibraryConnectCallback implements ConnectionCallback {
   public final boolean useDefault;
   public final CommandList commands;
   public final Bundle extras;

   public LibraryConnectCallback(boolean useDefault, CommandList playerCommandsFromPlaylistMetadata, Bundle rootExtras) {
      this.useDefault = useDefault;
      this.commands = playerCommandsFromPlaylistMetadata;
      this.extras = rootExtras;
   }

   @Override
   public final Object onConnect(SessionImpl sessionImpl, ControllerInfo controller, int controllerVersion) {
      threadedManagerExecutor configSessionCommands;
      // With useDefault, a threadedManagerExecutor built with 7 is passed as session commands.
      // Otherwise null is passed.
      if(this.useDefault) {
         threadedManagerExecutor zeroCommand = new threadedManagerExecutor((byte)7);
         configSessionCommands = zeroCommand;
      } else {
         configSessionCommands = null;
      }

      ConnectionResult configResult = sessionImpl.connect(controller, configSessionCommands, this.commands, this.extras);
      return configResult;
   }
}
