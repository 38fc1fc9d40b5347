package unnamed;

import android.view.SurfaceView;

/** Attaches a video output to a SurfaceView, telling the task when the surface is ready (MediaTask kind 18). */
public interface SurfaceAttacher {
    /**
     * onReady is the task told once the view's surface is ready.
     */
    void attach(SurfaceView view, TaskDispatcher onReady);
}
