package unnamed;

import android.os.HandlerThread;
import android.os.Looper;

import androidx.media3.common.util.Assertions;

import java.util.ArrayList;
import java.util.Collections;

public final class LooperHolder {

    // The fields are shared by two uses: a looper provider (default constructor)
    // and a value holder (the other constructor).
    public final Object lock;
    /**
     * Both constructors use these fields. The default one makes a shared looper provider; the
     * other makes a value holder.
     */
    public Object looper;
    public Object handlerThread;
    public int refCount;

    public LooperHolder() {
        this.lock = new Object();
        looper = null;
        handlerThread = null;
        refCount = 0;
    }

    /**
     * In the value-holder form refCount holds the id. Only ids 2 and 3 give nonzero flags.
     */
    public int getFlags() {
        switch (refCount) {
            case 2:
                return 2048;
            case 3:
                return 512;
            default:
                return 0;
        }
    }

    public Looper acquireLooper() {
        synchronized (lock) {
            Looper looper2 = (Looper) looper;

            if (looper2 == null) {
                // The thread, the looper and a zero refCount are created and cleared together.
                Assertions.checkState((refCount == 0 && handlerThread == null));
                // -16 equals Process.THREAD_PRIORITY_AUDIO.
                HandlerThread handlerThread2 = new HandlerThread("ExoPlayer:Playback", -16);
                handlerThread = handlerThread2;
                handlerThread2.start();
                looper2 = ((HandlerThread) handlerThread).getLooper();
                looper = looper2;
            }

            ++refCount;
            return looper2;
        }
    }

    public void release() {
        synchronized (lock) {
            // Each release must pair with an earlier acquireLooper.
            Assertions.checkState((0 < refCount));

            refCount--;
            // The thread quits only on the last release. The next acquire then starts a new
            // thread.
            if (refCount == 0) {
                HandlerThread handlerThread2 = (HandlerThread) handlerThread;
                if (handlerThread2 != null) {
                    handlerThread2.quit();
                    handlerThread = null;
                    looper = null;
                }
            }
        }
    }

    public LooperHolder(int type, String value, int id, ArrayList segments, byte[] pstshData) {
        this.lock = value;
        this.refCount = id;
        // A null segment list becomes an empty list, so looper is never null here.
        this.looper = segments == null ? Collections.emptyList() : Collections.unmodifiableList(segments);
        this.handlerThread = pstshData;
    }

}
