package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Update listener of a view animation. Kind 1 (the stage overlay that CueTimeline fades): while the
 * fade runs the view is shown whenever its alpha is above zero and made invisible once it reaches
 * zero, so a faded-out overlay is not drawn at all.
 */
public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final byte kind;

    public ViewUpdateListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (this.kind) {
            case 1:
            // Every kind, unknown ones included, gets the fade behaviour.
            default: {
                // Any alpha above 0 shows the view. Exactly 0 makes it INVISIBLE, which keeps its
                // layout space, unlike GONE.
                int visibility = view.getAlpha() > 0.0f ? View.VISIBLE : View.INVISIBLE;
                if (view.getVisibility() != visibility) {
                    view.setVisibility(visibility);
                }
                return;
            }
        }
    }
}
