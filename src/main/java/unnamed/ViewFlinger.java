/*
 * Drives fling and smooth-scroll animations for a FlingRecyclerView, one animation frame at a
 * time. fling and smoothScrollBy reset the last offsets, configure the OverScroller (rebuilding it
 * when the interpolator changes) and schedule run for the next frame. Each run turns the
 * scroller's change in position into a scroll, after edge stretch and nested-scroll parents take
 * their share. It then notifies listeners and posts itself again, or, once motion is done, feeds
 * leftover velocity to the edge glows and returns the view to idle. inRunLoop and postponed turn
 * any reschedule asked for during run into one post after run ends.
 */
package unnamed;

import android.os.Build;
import android.view.animation.BaseInterpolator;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.WeakHashMap;

public final class ViewFlinger implements Runnable {
    /**
     * Scroller position at the previous frame. run subtracts it from the current position to get
     * the frame's delta, so both reset to 0 whenever a scroll starts at 0,0.
     */
    public int lastFlingX;
    public int lastFlingY;
    public final FlingRecyclerView recyclerView;
    /**
     * Set when a reschedule is requested while run is executing; run then posts itself once at the
     * end.
     */
    public boolean postponed;
    public boolean inRunLoop = false;
    public Interpolator interpolator = FlingRecyclerView.sQuinticInterpolator;
    /**
     * The interpolator is fixed at construction, so the scroller is replaced whenever a different
     * one is needed.
     */
    public OverScroller scroller;

    public ViewFlinger(FlingRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.scroller = new OverScroller(recyclerView.getContext(), this.interpolator);
        this.postponed = false;
    }

    public final void fling(int velocityX, int velocityY) {
        FlingRecyclerView recyclerView = this.recyclerView;
        // State 2 is settling; run sets it back to 0 when the motion ends.
        recyclerView.setScrollState(2);
        this.lastFlingY = 0;
        this.lastFlingX = 0;
        Interpolator interpolator = this.interpolator;
        Interpolator defaultInterpolator = FlingRecyclerView.sQuinticInterpolator;
        // A previous smoothScrollBy may have installed another interpolator, and flings always use
        // the quintic one.
        if (interpolator != defaultInterpolator) {
            this.interpolator = defaultInterpolator;
            this.scroller = new OverScroller(recyclerView.getContext(), defaultInterpolator);
        }
        // Starts at 0,0 with unbounded limits, so only velocity and friction decide where the
        // fling stops. run converts positions to deltas.
        this.scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        postOnAnimationIfNeeded();
    }

    public final void postOnAnimationIfNeeded() {
        if (this.inRunLoop) {
            this.postponed = true;
        } else {
            FlingRecyclerView recyclerView = this.recyclerView;
            // Removing earlier posts first keeps at most one pending frame callback for this
            // runnable.
            recyclerView.removeCallbacks(this);
            WeakHashMap views = ViewRegistry.viewMap;
            recyclerView.postOnAnimation(this);
        }
    }

    public final void smoothScrollBy(int dx, int dy, int duration, BaseInterpolator baseInterpolator) {
        FlingRecyclerView recyclerView = this.recyclerView;
        // Integer.MIN_VALUE asks for a computed duration: 300 ms scaled by the distance on the
        // dominant axis relative to the view's size on that axis, capped at 2000 ms. For dy 1000
        // on a 500 px tall view this gives 300*(2+1)=900 ms. A zero-sized view makes the ratio
        // infinite, which gives 2000 ms.
        if (duration == Integer.MIN_VALUE) {
            int absDx = Math.abs(dx);
            int absDy = Math.abs(dy);
            // Ties pick the vertical axis.
            boolean horizontal = absDx > absDy;
            int containerSize = recyclerView.getWidth();
            if (!horizontal) {
                containerSize = recyclerView.getHeight();
            }
            if (!horizontal) {
                absDx = absDy;
            }
            duration = Math.min((int) (300.0f * (((float) absDx / containerSize) + 1.0f)), 2000);
        }
        Interpolator interpolator = baseInterpolator;
        // A null interpolator means the default quintic one.
        if (interpolator == null) {
            interpolator = FlingRecyclerView.sQuinticInterpolator;
        }
        if (this.interpolator != interpolator) {
            this.interpolator = interpolator;
            this.scroller = new OverScroller(recyclerView.getContext(), interpolator);
        }
        this.lastFlingY = 0;
        this.lastFlingX = 0;
        recyclerView.setScrollState(2);
        this.scroller.startScroll(0, 0, dx, dy, duration);
        postOnAnimationIfNeeded();
    }

    @Override // java.lang.Runnable
    public final void run() {
        FlingRecyclerView recyclerView = this.recyclerView;
        // consumed is the same array as preScrollConsumed and scrollConsumed below, so each read
        // of it sees the output of the latest call that filled it.
        int[] consumed = recyclerView.mReusableIntPair;
        // Without a layout manager the animation is cancelled and nothing scrolls.
        if (recyclerView.mLayout == null) {
            recyclerView.removeCallbacks(this);
            this.scroller.abortAnimation();
            return;
        }
        this.postponed = false;
        // While inRunLoop is true, postOnAnimationIfNeeded only sets postponed instead of posting.
        this.inRunLoop = true;
        recyclerView.consumePendingUpdateOperations();
        OverScroller overScroller = this.scroller;
        // computeScrollOffset returns false once the animation has ended, which skips straight to
        // the end-of-run bookkeeping.
        if (overScroller.computeScrollOffset()) {
            int currX = overScroller.getCurrX();
            int currY = overScroller.getCurrY();
            int deltaX = currX - this.lastFlingX;
            int deltaY = currY - this.lastFlingY;
            this.lastFlingX = currX;
            this.lastFlingY = currY;
            // Each axis's delta first goes through the edge-stretch check, and the returned value
            // is what is still to be scrolled.
            int unconsumedX = FlingRecyclerView.consumeFlingInStretch(deltaX, recyclerView.mLeftGlow, recyclerView.mRightGlow, recyclerView.getWidth());
            int unconsumedY = FlingRecyclerView.consumeFlingInStretch(deltaY, recyclerView.mTopGlow, recyclerView.mBottomGlow, recyclerView.getHeight());
            int[] preScrollConsumed = recyclerView.mReusableIntPair;
            preScrollConsumed[0] = 0;
            preScrollConsumed[1] = 0;
            // Nested parents get first claim, and their consumed amounts in the shared pair are
            // subtracted.
            if (recyclerView.dispatchNestedPreScroll(unconsumedX, unconsumedY, preScrollConsumed, null, ViewCompat.TYPE_NON_TOUCH)) {
                unconsumedX -= consumed[0];
                unconsumedY -= consumed[1];
            }
            // 2 is OVER_SCROLL_NEVER, in which glow handling is skipped.
            if (recyclerView.getOverScrollMode() != 2) {
                recyclerView.considerReleasingGlowsOnScroll(unconsumedX, unconsumedY);
            }
            int consumedX;
            int consumedY;
            if (recyclerView.mAdapter != null) {
                consumed[0] = 0;
                consumed[1] = 0;
                // scrollStep moves the content and writes back how much it actually used on each
                // axis.
                recyclerView.scrollStep(unconsumedX, unconsumedY, consumed);
                consumedX = consumed[0];
                consumedY = consumed[1];
                unconsumedX -= consumedX;
                unconsumedY -= consumedY;
                SmoothScroller smoothScroller = recyclerView.mLayout.e;
                // A smooth scroller that is pending but not yet running is told about this step.
                // An empty list stops it, and a target past the last item is clamped to itemCount
                // - 1.
                if (smoothScroller != null && !smoothScroller.running && smoothScroller.pending) {
                    int itemCount = recyclerView.mState.getItemCount();
                    if (itemCount == 0) {
                        smoothScroller.stop();
                    } else if (smoothScroller.targetPosition >= itemCount) {
                        smoothScroller.targetPosition = itemCount - 1;
                        smoothScroller.onScrolled(consumedX, consumedY);
                    } else {
                        smoothScroller.onScrolled(consumedX, consumedY);
                    }
                }
            } else {
                consumedX = 0;
                consumedY = 0;
            }
            if (!recyclerView.mItemDecorations.isEmpty()) {
                recyclerView.invalidate();
            }
            int[] scrollConsumed = recyclerView.mReusableIntPair;
            scrollConsumed[0] = 0;
            scrollConsumed[1] = 0;
            // The remainder goes to nested parents after the scroll, and what they take is
            // subtracted to give remainingX and remainingY.
            recyclerView.dispatchNestedScroll(consumedX, consumedY, unconsumedX, unconsumedY, null, ViewCompat.TYPE_NON_TOUCH, scrollConsumed);
            int remainingX = unconsumedX - consumed[0];
            int remainingY = unconsumedY - consumed[1];
            if (consumedX != 0 || consumedY != 0) {
                recyclerView.dispatchOnScrolled(consumedX, consumedY);
            }
            // The view is invalidated only when awakening the scrollbars did not already cause a
            // redraw.
            if (!FlingRecyclerView.awakenScrollBarsOf(recyclerView)) {
                recyclerView.invalidate();
            }
            boolean finishedX = overScroller.getCurrX() == overScroller.getFinalX();
            boolean finishedY = overScroller.getCurrY() == overScroller.getFinalY();
            // Done when the scroller has finished, or when on each axis the final position is
            // reached or some distance was left unconsumed. Flinging into the end of the list
            // leaves remainingY non-zero, so the fling stops even though the scroller is still
            // moving.
            boolean done = overScroller.isFinished() || ((finishedX || remainingX != 0) && (finishedY || remainingY != 0));
            SmoothScroller activeScroller = recyclerView.mLayout.e;
            // A running smooth scroller keeps the loop going whatever done says.
            if (activeScroller == null || !activeScroller.running) {
                if (!done) {
                    postOnAnimationIfNeeded();
                    RecyclerView.OnScrollListener onScrollListener = recyclerView.mScrollListener;
                    if (onScrollListener != null) {
                        onScrollListener.onScrolled(recyclerView, consumedX, consumedY);
                    }
                } else {
                    if (recyclerView.getOverScrollMode() != 2) {
                        int currVelocity = (int) overScroller.getCurrVelocity();
                        // Leftover motion goes to the glow on the side the remainder points to,
                        // with the scroller's current speed as magnitude. An axis with no
                        // remainder gets 0.
                        int velocityX = remainingX < 0 ? -currVelocity : remainingX > 0 ? currVelocity : 0;
                        int velocityY = remainingY < 0 ? -currVelocity : remainingY > 0 ? currVelocity : 0;
                        if (velocityX < 0) {
                            recyclerView.ensureLeftGlow();
                            // onAbsorb is applied only to a glow that is not already animating.
                            if (recyclerView.mLeftGlow.isFinished()) {
                                recyclerView.mLeftGlow.onAbsorb(-velocityX);
                            }
                        } else if (velocityX > 0) {
                            recyclerView.ensureRightGlow();
                            if (recyclerView.mRightGlow.isFinished()) {
                                recyclerView.mRightGlow.onAbsorb(velocityX);
                            }
                        }
                        if (velocityY < 0) {
                            recyclerView.ensureTopGlow();
                            if (recyclerView.mTopGlow.isFinished()) {
                                recyclerView.mTopGlow.onAbsorb(-velocityY);
                            }
                        } else if (velocityY > 0) {
                            recyclerView.ensureBottomGlow();
                            if (recyclerView.mBottomGlow.isFinished()) {
                                recyclerView.mBottomGlow.onAbsorb(velocityY);
                            }
                        }
                        if (velocityX != 0 || velocityY != 0) {
                            recyclerView.postInvalidateOnAnimation();
                        }
                    }
                    // Once the motion ends, prefetch positions are reset to -1 and their count to
                    // 0.
                    if (FlingRecyclerView.ALLOW_THREAD_GAP_WORK) {
                        PendingState pendingState = recyclerView.mPrefetchRegistry;
                        int[] positions = (int[]) pendingState.positions;
                        if (positions != null) {
                            Arrays.fill(positions, -1);
                        }
                        pendingState.setCount(0);
                    }
                }
            } else {
                postOnAnimationIfNeeded();
                RecyclerView.OnScrollListener onScrollListener = recyclerView.mScrollListener;
                if (onScrollListener != null) {
                    onScrollListener.onScrolled(recyclerView, consumedX, consumedY);
                }
            }
            if (Build.VERSION.SDK_INT >= 35) {
                // On API 35 and up the view also receives the scroller's current velocity.
                FrameVelocityHelper.setFrameVelocity(recyclerView, Math.abs(overScroller.getCurrVelocity()));
            }
        }
        SmoothScroller smoothScroller = recyclerView.mLayout.e;
        // A running smooth scroller gets onScrolled(0, 0) on every frame, including frames where
        // the scroller produced no motion.
        if (smoothScroller != null && smoothScroller.running) {
            smoothScroller.onScrolled(0, 0);
        }
        this.inRunLoop = false;
        // A reschedule requested during this run is posted once now. Otherwise the view returns to
        // idle (state 0) and non-touch nested scrolling stops.
        if (this.postponed) {
            recyclerView.removeCallbacks(this);
            WeakHashMap views = ViewRegistry.viewMap;
            recyclerView.postOnAnimation(this);
        } else {
            recyclerView.setScrollState(0);
            recyclerView.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
        }
    }
}
