package unnamed;

import android.app.Activity;
import android.view.View;

import coil3.request.ErrorResult;
import coil3.request.ImageRequest;
import coil3.request.SuccessResult;

/**
 * Coil 3 ImageRequest.Listener for the actor screen's photo (kind 6, the only kind built): a loaded
 * photo hides the name's initial behind it; a failed one hides the photo view, leaving the initial.
 */
public final class PhotoLoadListener implements ImageRequest.Listener {
    /** R.id.ator_foto and R.id.ator_inicial. */
    private static final int PHOTO_ID = 2131361865;
    private static final int INITIAL_ID = 2131361866;

    public final Activity activity;
    public final byte kind;

    public PhotoLoadListener(Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(ImageRequest request, SuccessResult result) {
        // Other kinds ignore the result.
        if (kind == 6) {
            activity.findViewById(INITIAL_ID).setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(ImageRequest request, ErrorResult result) {
        if (kind == 6) {
            activity.findViewById(PHOTO_ID).setVisibility(View.GONE);
            // Set visible explicitly in case an earlier success on this screen hid it.
            activity.findViewById(INITIAL_ID).setVisibility(View.VISIBLE);
        }
    }
}
