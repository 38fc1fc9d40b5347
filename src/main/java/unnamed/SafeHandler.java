package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Messages run on the given looper's thread. pending starts null.
 */
public final class SafeHandler extends Handler {
    public MediaTask pending;
    public final SessionImpl session;

    public SafeHandler(SessionImpl serviceImpl, Looper looper) {
        super(looper);
        this.session = serviceImpl;
    }
}
