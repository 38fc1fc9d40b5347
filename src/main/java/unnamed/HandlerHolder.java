/*
 * Plain mutable holder pairing a Handler with a MediaSourceEventListener.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
   public Handler handler;
   public androidx.media3.exoplayer.source.MediaSourceEventListener listener;
}
