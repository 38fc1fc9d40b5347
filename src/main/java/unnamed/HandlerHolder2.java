/*
 * Holds a Handler and a DRM session event listener. Both start null and are assigned directly.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder2 {

    public Handler handler;
    public androidx.media3.exoplayer.drm.DrmSessionEventListener listener;

    public HandlerHolder2() {
    }
}
