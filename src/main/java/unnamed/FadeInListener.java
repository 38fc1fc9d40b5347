package unnamed;

import android.view.View;

import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

/**
 * Coil 3 ImageRequest.Listener for the artwork: once an image has loaded, the target view (the
 * artwork or its frame) fades back in over 200 ms on a hardware layer, undoing the fade-out a
 * null URL starts.
 */
public final class FadeInListener implements ImageRequest.Listener {
    public final View target;

    public FadeInListener(View target) {
        this.target = target;
    }

    @Override
    public void onSuccess(ImageRequest request, SuccessResult result) {
        // Fades in only on success; withLayer draws the fade on a hardware layer, which is dropped
        // when the animation ends.
        target.animate().alpha(1.0F).setDuration(200L).withLayer().start();
    }
}
