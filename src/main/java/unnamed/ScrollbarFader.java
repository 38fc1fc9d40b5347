package unnamed;

import android.animation.ValueAnimator;

/**
 * RecyclerView FastScroller look-alike, as far as its hide runnable (DispatchTask3 kind 5) goes: the
 * show/hide animator of the scrollbar alpha and the animation state (0 out, 1 fading in, 2 in,
 * 3 fading out).
 */
public final class ScrollbarFader {
    public final ValueAnimator fadeAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
    /**
     * Holds 0 to 3 as listed above, and starts at 0 (out).
     */
    public byte animationState;
}
