/*
 * Wraps an existing Surface in a SurfaceHolder for code that expects a holder. It keeps one frame
 * Rect and at most one callback. setFixedSize updates the frame and reports the new size through
 * surfaceChanged. Canvas locking throws, and the other setters do nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

public final class FakeSurfaceHolder implements SurfaceHolder {
    public final Surface surface;
    public final Rect frame;
    /**
     * Single slot: each addCallback replaces the previous callback.
     */
    public SurfaceHolder.Callback callback;

    public FakeSurfaceHolder(Surface surface, int width, int height) {
        this.surface = surface;
        this.frame = new Rect();
        this.frame.set(0, 0, width, height);
    }

    /**
     * The frame stays empty (all zero) until setFixedSize is called.
     */
    public FakeSurfaceHolder(Surface surface) {
        this.surface = surface;
        this.frame = new Rect();
    }

    @Override
    public void addCallback(SurfaceHolder.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void removeCallback(SurfaceHolder.Callback callback) {
        // Clears the slot only if the given callback is the registered one. Any other callback is
        // ignored.
        if (this.callback == callback) {
            this.callback = null;
        }
    }

    @Override
    public Surface getSurface() {
        return this.surface;
    }

    @Override
    public Rect getSurfaceFrame() {
        // The same Rect instance is returned on every call, so a later setFixedSize changes what
        // callers already hold.
        return this.frame;
    }

    @Override
    public void setFixedSize(int width, int height) {
        this.frame.set(0, 0, width, height);
        SurfaceHolder.Callback cb = this.callback;
        if (cb != null) {
            // The callback is told of the change only if one is registered. The format is passed
            // as 1.
            cb.surfaceChanged(this, 1, width, height);
        }
    }

    @Override
    public void setSizeFromLayout() {
    }

    @Override
    public void setType(int surfaceType) {
    }

    @Override
    public Canvas lockCanvas() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Canvas lockCanvas(Rect dirty) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unlockCanvasAndPost(Canvas canvas) {
    }

    @Override
    public boolean isCreating() {
        // Always false, because this holder has no creation phase.
        return false;
    }

    @Override
    public void setFormat(int format) {
    }

    @Override
    public void setKeepScreenOn(boolean screenOn) {
    }

}
