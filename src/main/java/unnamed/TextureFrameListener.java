/*
 * Moves SurfaceTexture frame notifications onto a Handler's thread and updates the texture image
 * there.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

public final class TextureFrameListener implements SurfaceTexture.OnFrameAvailableListener, Runnable {

    public static final int[] CONFIG_ATTRIBS = {12352, 4, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12325, 0, 12327,
            12344, 12339, 4, 12344};
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public SurfaceTexture surfaceTexture;
    public final Handler handler;
    public final int[] textureIds;

    public TextureFrameListener(Handler handler2) {
        this.handler = handler2;
        this.textureIds = new int[1];
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture2) {
        // updateTexImage must run on the thread where the texture's GL context is current, so the
        // work is posted to the handler rather than done in this callback.
        this.handler.post(this);
    }

    @Override
    public final void run() {
        SurfaceTexture texture = this.surfaceTexture;
        // The frame is dropped quietly if surfaceTexture is not yet set or updateTexImage throws.
        if (texture != null) {
            try {
                texture.updateTexImage();
            } catch (RuntimeException unused) {
            }
        }
    }
}
