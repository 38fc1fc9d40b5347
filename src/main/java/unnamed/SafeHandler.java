package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Messages run on the given looper's thread. listener starts null.
 */
public final class SafeHandler extends Handler {
    public MediaTask listener;
    public final SessionImpl owner;

    public SafeHandler(SessionImpl serviceImpl, Looper looper) {
        super(looper);
        this.owner = serviceImpl;
    }
}
