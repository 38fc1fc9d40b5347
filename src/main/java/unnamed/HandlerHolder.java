package unnamed;

import android.os.Handler;

/**
 * Mutable holder; both fields start null.
 */
public final class HandlerHolder {
   public Handler handler;
   public RequestFilter listener;
}
