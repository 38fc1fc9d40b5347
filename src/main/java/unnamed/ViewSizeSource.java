package unnamed;

import android.view.View;

/**
 * Coil RealViewSizeResolver look-alike with its view public: the view whose layout params, size
 * and padding {@link MiscUtils#measureView} measures.
 */
public final class ViewSizeSource {
    /**
     * Held strongly for as long as this object lives.
     */
    public final View view;

    public ViewSizeSource(View view) {
        this.view = view;
    }
}
