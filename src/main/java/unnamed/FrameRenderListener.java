/*
 * Receives MediaCodec frame-rendered callbacks and passes each presentation time to a
 * FrameRenderedHandler. Depending on the API level, it calls the handler directly or goes through
 * the handler's message queue. Whatever the kind byte, the same steps run.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderListener implements MediaCodec.OnFrameRenderedListener {
    public final byte MediaCodecAdapter;
    public final FrameRenderedHandler Api30Impl;

    public FrameRenderListener(androidx.media3.exoplayer.mediacodec.MediaCodecAdapter codecConfig, FrameRenderedHandler frameRenderer, byte kind) {
        this.MediaCodecAdapter = kind;
        this.Api30Impl = frameRenderer;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        switch (this.MediaCodecAdapter) {
            case 0:
                FrameRenderedHandler videoFrameReleaseControl = this.Api30Impl;
                Handler handler = videoFrameReleaseControl.handler;
                if (Build.VERSION.SDK_INT < 30) {
                    // Below API 30, the 64-bit time is split across the two int args of a message
                    // posted at the front of the queue: the high 32 bits go in arg1 and the low 32
                    // bits in arg2. For 4294967301 (2^32 + 5), arg1 is 1 and arg2 is 5. The
                    // receiver must join them back together.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int)(presentationTimeUs >> 32), (int)(presentationTimeUs)));
                    return;
                } else {
                    // On API 30 and later, the handler is called directly from within this
                    // callback.
                    videoFrameReleaseControl.handleFrameRendered(presentationTimeUs);
                    return;
                }
            default:
                FrameRenderedHandler videoFrameReleaseControl4 = this.Api30Impl;
                Handler handler4 = videoFrameReleaseControl4.handler;
                if (Build.VERSION.SDK_INT < 30) {
                    handler4.sendMessageAtFrontOfQueue(Message.obtain(handler4, 0, (int)(presentationTimeUs >> 32), (int)(presentationTimeUs)));
                    return;
                } else {
                    videoFrameReleaseControl4.handleFrameRendered(presentationTimeUs);
                    return;
                }
        }
    }
}
