package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * media3 MediaCodecVideoRenderer.OnFrameRenderedListenerV23 look-alike: the tunneling video
 * renderer's side of a codec's frame-rendered callback ({@link FrameRenderListener}). Below API 30
 * the callback posts message 0 to {@link #handler}, with the presentation time split into arg1
 * (high 32 bits) and arg2 (low 32 bits), and the handler rejoins it; from API 30 the callback
 * calls {@link #handleFrameRendered} itself.
 */
public abstract class FrameRenderedHandler implements Handler.Callback {
    public final Handler handler;

    protected FrameRenderedHandler(Looper looper) {
        // This object is the callback, so message 0 is handled on the given looper's thread.
        this.handler = new Handler(looper, this);
    }

    /** The codec rendered the frame with this presentation time (us) to the output surface. */
    public abstract void handleFrameRendered(long presentationTimeUs);

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 0) {
            // arg2 is masked to unsigned so that its sign bit does not fill the high half. For
            // example, arg1 0 and arg2 -1 give 4294967295, not -1.
            handleFrameRendered(((long) message.arg1 << 32) | (message.arg2 & 0xFFFFFFFFL));
            return true;
        }
        // Other message kinds are left to the Handler, which ignores them.
        return false;
    }
}
