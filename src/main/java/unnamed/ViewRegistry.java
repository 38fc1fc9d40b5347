package unnamed;

import android.view.View;

import java.util.WeakHashMap;

/** androidx ViewCompat's static view maps: the property animators kept per view, held weakly. */
public final class ViewRegistry {
    /** View -> its ViewPropertyAnimatorCompat. */
    public static final WeakHashMap<View, Object> viewMap = new WeakHashMap<>();

    /**
     * Statics only. Keys are weak, so an entry goes once its View is collected. The values are
     * held strongly.
     */
    private ViewRegistry() {
    }
}
