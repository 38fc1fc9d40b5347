/*
 * Holds two callbacks, chosen by consumedFlag. Flag 0 takes a Boolean approval for a client
 * connection. If the socket is still open, approval trusts clientId, sends the welcome and posts a
 * toast, and refusal sends a denied message and posts a toast 300 ms later. Any other flag removes
 * the given runnable from the holder's handler and ignores the argument.
 */
package unnamed;

import org.json.JSONObject;
import kotlin.Unit;

public final class ResultCallback3 implements ResultCallback {
   public final byte consumedFlag;
   public final Object owner;
   public final Object consumeRunnable;

   public ResultCallback3(Object owner, Object consumeRunnable, byte consumedFlag) {
      super();
      this.consumedFlag = consumedFlag;
      this.owner = owner;
      this.consumeRunnable = consumeRunnable;
   }

   @Override
   public final Object invoke(Object p1) {
      try {
         switch (this.consumedFlag) {
            case 0: {
               ClientConnection2 it = (ClientConnection2) this.owner;
               String clientId = (String) this.consumeRunnable;
               boolean approved = (Boolean) p1;
               Unit unit = Unit.INSTANCE;
               // Nothing is sent on a closed socket, but Unit is still returned.
               if (!it.socket.isClosed()) {
                  if (approved) {
                     boolean running = ConnectServer.running;
                     // Trust for clientId is recorded before the welcome goes out.
                     ConnectServer.trustClient(it.context, clientId);
                     it.sendWelcome();
                     ConnectServer.mainHandler.post(new ToastRunnable(it, (byte) 0));
                  } else {
                     // The refusal is sent as the JSON object {"t":"denied"}.
                     String denied = new JSONObject().put("t", "denied").toString();
                     it.send(denied);
                     ConnectServer.mainHandler.postDelayed(new ToastRunnable(it, (byte) 1), 300L);
                  }
               }
               return unit;
            }
            default: {
               HandlerHolder it = (HandlerHolder) this.owner;
               ClientConnection runnable = (ClientConnection) this.consumeRunnable;
               Throwable error = (Throwable) p1;
               it.handler.removeCallbacks(runnable);
               return Unit.INSTANCE;
            }
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions (such as JSONException) without wrapping them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
