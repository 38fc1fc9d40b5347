package unnamed;

import android.text.InputFilter;

/**
 * androidx emoji2 EmojiTextViewHelper.HelperInternal look-alike: what a TextView's emoji helper
 * does with the view's input filters and its enabled flag.
 */
public abstract class EmojiHelperBase {
    /** The filters the TextView should use, given the ones it has. */
    public abstract InputFilter[] getFilters(InputFilter[] filters);

    /** Turns emoji processing on or off and updates the view. */
    public abstract void setEnabled(boolean enabled);

    /** Records the enabled flag without touching the view's transformation. */
    public abstract void setEnabledInternal(boolean enabled);
}
