package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.EdgeEffect;

import androidx.core.widget.EdgeEffectCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

/**
 * The real androidx RecyclerView, with the internals its ViewFlinger copy uses, under the library's
 * own names. The library keeps them package-private or private, so they are reached by reflection
 * on the same RecyclerView: fields the library never replaces (mReusableIntPair, mItemDecorations,
 * mState) are the library's own objects; the others (mLayout with its smooth scroller, mAdapter,
 * mScrollListener, the four edge glows and the prefetch registry) are read again whenever they can
 * change (setLayoutManager, setAdapter, setOnScrollListener, consumePendingUpdateOperations at the
 * start of each fling step, the ensure-glow calls and the smooth scroller's own steps).
 */
public class FlingRecyclerView extends RecyclerView {
    /** sQuinticInterpolator: the default fling interpolator. */
    public static final Interpolator sQuinticInterpolator = (Interpolator) readStatic("sQuinticInterpolator");
    /** ALLOW_THREAD_GAP_WORK: prefetching between frames is on. */
    public static final boolean ALLOW_THREAD_GAP_WORK = (Boolean) readStatic("ALLOW_THREAD_GAP_WORK");

    /**
     * These three are read once in bindInternals, since the library never replaces them.
     */
    public int[] mReusableIntPair;
    public ArrayList<?> mItemDecorations;
    public RecyclerView.State mState;
    public LayoutRef mLayout;
    public RecyclerView.Adapter<?> mAdapter;
    public RecyclerView.OnScrollListener mScrollListener;
    public EdgeEffect mLeftGlow;
    public EdgeEffect mTopGlow;
    public EdgeEffect mRightGlow;
    public EdgeEffect mBottomGlow;
    public PendingState mPrefetchRegistry;

    public FlingRecyclerView(Context context) {
        super(context);
        // Read after super: the library's constructor creates these fields and may already call
        // setLayoutManager, whose result refresh reads again.
        bindInternals();
    }

    public FlingRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindInternals();
    }

    private void bindInternals() {
        this.mReusableIntPair = (int[]) read(RecyclerView.class, "mReusableIntPair", this);
        this.mItemDecorations = (ArrayList<?>) read(RecyclerView.class, "mItemDecorations", this);
        this.mState = (RecyclerView.State) read(RecyclerView.class, "mState", this);
        refresh();
    }

    /** Reads again the internals the library may have replaced. */
    public final void refresh() {
        RecyclerView.LayoutManager layout = (RecyclerView.LayoutManager) read(RecyclerView.class, "mLayout", this);
        // mLayout is null while no layout manager is set.
        this.mLayout = layout == null ? null : new LayoutRef(this, layout);
        this.mAdapter = (RecyclerView.Adapter<?>) read(RecyclerView.class, "mAdapter", this);
        this.mScrollListener = (RecyclerView.OnScrollListener) read(RecyclerView.class, "mScrollListener", this);
        refreshGlows();
        Object registry = read(RecyclerView.class, "mPrefetchRegistry", this);
        // No registry gives a null mPrefetchRegistry.
        this.mPrefetchRegistry = registry == null ? null : new PendingState(registry);
    }

    private void refreshGlows() {
        this.mLeftGlow = (EdgeEffect) read(RecyclerView.class, "mLeftGlow", this);
        this.mTopGlow = (EdgeEffect) read(RecyclerView.class, "mTopGlow", this);
        this.mRightGlow = (EdgeEffect) read(RecyclerView.class, "mRightGlow", this);
        this.mBottomGlow = (EdgeEffect) read(RecyclerView.class, "mBottomGlow", this);
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        super.setLayoutManager(layout);
        // Mirrored directly, so no reflective read is needed for the new layout.
        this.mLayout = layout == null ? null : new LayoutRef(this, layout);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // The mirror follows every adapter change, including to null.
        this.mAdapter = adapter;
    }

    @Override
    public void swapAdapter(RecyclerView.Adapter adapter, boolean removeAndRecycleExistingViews) {
        super.swapAdapter(adapter, removeAndRecycleExistingViews);
        this.mAdapter = adapter;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        super.setOnScrollListener(listener);
        this.mScrollListener = listener;
    }

    /** setScrollState. */
    public void setScrollState(int state) {
        // The library's method is not public, so each call looks it up and invokes it
        // reflectively.
        call(RecyclerView.class, "setScrollState", new Class<?>[]{int.class}, this, state);
    }

    /** consumePendingUpdateOperations, then the internals are read again. */
    public void consumePendingUpdateOperations() {
        call(RecyclerView.class, "consumePendingUpdateOperations", new Class<?>[0], this);
        // Pending updates may replace the mirrored internals, so they are read again right after.
        refresh();
    }

    /**
     * consumeFlingInStretch (a static method once compiled, as it reads nothing of the view): a fling
     * towards a stretched edge first relaxes that edge's stretch (FLING_DESTRETCH_FACTOR 4); returns
     * the part of the delta left for scrolling.
     */
    public static int consumeFlingInStretch(int unconsumed, EdgeEffect startGlow, EdgeEffect endGlow, int size) {
        // size is the view's width or height and the delta is divided by it, so it is expected
        // above 0. Example: size 1000, unconsumed 100, stretch 0.1: the pull of -0.4 relaxes only
        // 0.1, consumed is 25 and 75 is left to scroll.
        if (unconsumed > 0 && startGlow != null && EdgeEffectCompat.getDistance(startGlow) != 0f) {
            float deltaDistance = -unconsumed * 4f / size;
            int consumed = Math.round(-size / 4f * EdgeEffectCompat.onPullDistance(startGlow, deltaDistance, 0.5f));
            // The delta outlasted the stretch, so the edge is fully relaxed and its glow finished.
            if (consumed != unconsumed) {
                startGlow.finish();
            }
            return unconsumed - consumed;
        }
        // Same rule mirrored for a negative delta against the end edge.
        if (unconsumed < 0 && endGlow != null && EdgeEffectCompat.getDistance(endGlow) != 0f) {
            float deltaDistance = unconsumed * 4f / size;
            int consumed = Math.round(size / 4f * EdgeEffectCompat.onPullDistance(endGlow, deltaDistance, 0.5f));
            if (consumed != unconsumed) {
                endGlow.finish();
            }
            return unconsumed - consumed;
        }
        return unconsumed;
    }

    /** considerReleasingGlowsOnScroll. */
    public void considerReleasingGlowsOnScroll(int dx, int dy) {
        call(RecyclerView.class, "considerReleasingGlowsOnScroll", new Class<?>[]{int.class, int.class}, this, dx, dy);
    }

    /** scrollStep: scrolls the layout by dx, dy and stores what it consumed. */
    public void scrollStep(int dx, int dy, int[] consumed) {
        call(RecyclerView.class, "scrollStep", new Class<?>[]{int.class, int.class, int[].class}, this, dx, dy, consumed);
    }

    /** dispatchOnScrolled. */
    public void dispatchOnScrolled(int dx, int dy) {
        call(RecyclerView.class, "dispatchOnScrolled", new Class<?>[]{int.class, int.class}, this, dx, dy);
    }

    /** awakenScrollBars on the given view. */
    public static boolean awakenScrollBarsOf(FlingRecyclerView view) {
        // awakenScrollBars is protected in View; this static helper lets callers outside the view
        // reach it.
        return view.awakenScrollBars();
    }

    /** ensureBottomGlow. */
    public void ensureBottomGlow() {
        call(RecyclerView.class, "ensureBottomGlow", new Class<?>[0], this);
        // Ensuring may create the glow, so the glow fields are read again.
        refreshGlows();
    }

    /** ensureLeftGlow. */
    public void ensureLeftGlow() {
        call(RecyclerView.class, "ensureLeftGlow", new Class<?>[0], this);
        refreshGlows();
    }

    /** ensureRightGlow. */
    public void ensureRightGlow() {
        call(RecyclerView.class, "ensureRightGlow", new Class<?>[0], this);
        refreshGlows();
    }

    /** ensureTopGlow. */
    public void ensureTopGlow() {
        call(RecyclerView.class, "ensureTopGlow", new Class<?>[0], this);
        refreshGlows();
    }

    // Reflection on the library's internals.

    static Object readStatic(String name) {
        // A null target reads a static field.
        return read(RecyclerView.class, name, null);
    }

    static Object read(Class<?> owner, String name, Object target) {
        try {
            Field field = owner.getDeclaredField(name);
            // The members are private or package-private; a name the library lacks ends in an
            // IllegalStateException naming it.
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RecyclerView internal " + name + " not found", e);
        }
    }

    static void write(Class<?> owner, String name, Object target, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RecyclerView internal " + name + " not found", e);
        }
    }

    static Method method(Class<?> owner, String name, Class<?>... types) {
        try {
            Method method = owner.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("RecyclerView internal " + name + " not found", e);
        }
    }

    static Object call(Class<?> owner, String name, Class<?>[] types, Object target, Object... args) {
        try {
            // invoke wraps what the called method throws; this unwraps it so callers see the
            // library's own RuntimeException or Error.
            return method(owner, name, types).invoke(target, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            // Only checked causes end up wrapped here.
            throw new IllegalStateException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
