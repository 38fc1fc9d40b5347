/*
 * Wraps a SessionImpl and keeps a process-wide registry of live sessions keyed by id, so no two
 * wrappers share an id. The constructor claims the id before building the SessionImpl, and release
 * frees it before closing it.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import androidx.media3.common.Player;
import androidx.media3.session.SessionCommands;

import java.util.HashMap;

public class MediaSessionWrapper {
   public final SessionImpl impl;
   public ConnectionResult fallbackResult;
   /**
    * Guards SESSIONS; the duplicate check and the insertion run together under it, so two
    * constructors with the same id cannot both succeed.
    */
   public static final Object LOCK = new Object();
   public static final HashMap SESSIONS = new HashMap();

   public MediaSessionWrapper(Context context, String id, SessionToken token, Listener platformTransport, Listener mediaButtonReceiver, Listener listener, ConnectionPolicy servicePackageName, Bundle sessionExtras, Bundle callbackLooper, SessionSettings bindableIntent) {
      synchronized(LOCK) {
         if(SESSIONS.containsKey(id)) {
            throw new IllegalStateException("Session ID must be unique. ID=".concat(id));
         }

         SESSIONS.put(id, this);
      }

      this.impl = new SessionImpl(this, context, id, token, platformTransport, mediaButtonReceiver, listener, servicePackageName, sessionExtras, callbackLooper, bindableIntent);
   }

   public final ConnectionResult getFallbackResult() {
      // Built on the first call and reused afterwards: empty session and player commands plus an
      // extras flag marking the callback as not implemented.
      if(this.fallbackResult == null) {
         Bundle extras = new Bundle();
         extras.putBoolean("androidx.media3.session.CALLBACK_NOT_IMPLEMENTED", true);
         SessionCommands commands = SessionCommands.EMPTY;
         Player.Commands copy = Player.Commands.EMPTY;
         this.fallbackResult = new ConnectionResult(commands, copy, null, null, extras);
      }

      return this.fallbackResult;
   }

   public final void release() {
      try {
         synchronized(LOCK) {
            // The id is removed before close, so it becomes reusable even if close throws.
            SESSIONS.remove(this.impl.sessionId);
         }

         this.impl.close();
      } catch (Exception e) {
         // failures while releasing are ignored
      }
   }
}
