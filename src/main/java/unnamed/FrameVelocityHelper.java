package unnamed;

import android.view.View;

public abstract class FrameVelocityHelper {
    /**
     * LinkageError is swallowed, so platforms lacking this View method simply skip the call.
     */
    public static void setFrameVelocity(View view, float f) {
        try {
            view.setFrameContentVelocity(f);
        } catch (LinkageError e) {
            // method not present on this platform version
        }
    }
}
