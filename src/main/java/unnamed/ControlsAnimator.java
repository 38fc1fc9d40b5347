package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Copy of media3 PlayerControlViewLayoutManager's overflow animation: the exo_overflow_show button
 * slides the extra controls in over the basic ones, exo_overflow_hide slides them out (ClickHandler
 * kind 10 on both buttons).
 */
public final class ControlsAnimator {
    public final View basicControls;
    public final View extraControls;
    public final ValueAnimator showAnimator;
    public final ValueAnimator hideAnimator;

    public ControlsAnimator(View basicControls, View extraControls, View overflowShowButton, View overflowHideButton) {
        this.basicControls = basicControls;
        this.extraControls = extraControls;
        this.showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        this.hideAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        // Both animators feed the same layout step; they differ only in direction.
        this.showAnimator.addUpdateListener(animation -> animateOverflow((Float) animation.getAnimatedValue()));
        this.hideAnimator.addUpdateListener(animation -> animateOverflow((Float) animation.getAnimatedValue()));
        // One listener serves both buttons; it tells them apart by the clicked view.
        ClickHandler listener = new ClickHandler(this, (byte) 10);
        overflowShowButton.setOnClickListener(listener);
        overflowHideButton.setOnClickListener(listener);
    }

    /** Cancels the overflow animations still running, leaving the views where they stopped. */
    public void cancelAnimations() {
        // Cancel stops at the current value without jumping to the end, so the controls stay
        // partly slid.
        this.showAnimator.cancel();
        this.hideAnimator.cancel();
    }

    // progress 0 shows only the basic controls, 1 only the extra ones, which slide in from the right.
    private void animateOverflow(float progress) {
        // Width is read each frame, so a resize during the slide is followed.
        int width = this.extraControls.getWidth();
        this.extraControls.setVisibility(progress > 0.0f ? View.VISIBLE : View.INVISIBLE);
        // With width 300 and progress 0.25 the extra controls sit 225 pixels to the right and the
        // basic ones have alpha 0.75.
        this.extraControls.setTranslationX(width * (1.0f - progress));
        this.basicControls.setAlpha(1.0f - progress);
        // Between 0 and 1 both groups are visible; only the end points hide one of them.
        this.basicControls.setVisibility(progress < 1.0f ? View.VISIBLE : View.INVISIBLE);
    }
}
