package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

/**
 * androidx emoji2 EmojiTextViewHelper.HelperInternal19 look-alike, built on the real public
 * EmojiTextViewHelper made for an initialized EmojiCompat (which uses HelperInternal19 inside):
 * getFilters adds the emoji input filter when enabled and drops it when not, setEnabled also
 * updates the view's transformation and filters. {@code enabled} is the flag; setEnabledInternal
 * only records it, and the real helper takes it up when the view is next updated.
 */
public final class EmojiTextViewDelegate extends EmojiHelperBase {
    public final androidx.emoji2.viewsintegration.EmojiTextViewHelper helper;
    public boolean enabled = true;

    public EmojiTextViewDelegate(TextView textView) {
        this.helper = new androidx.emoji2.viewsintegration.EmojiTextViewHelper(textView, true);
    }

    @Override
    public InputFilter[] getFilters(InputFilter[] filters) {
        // Brings in a flag set through setEnabledInternal before the helper builds the filters.
        if (helper.isEnabled() != enabled) {
            helper.setEnabled(enabled);
        }
        return helper.getFilters(filters);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // The flag is set first, so a later getFilters finds the two equal and skips another
        // setEnabled.
        helper.setEnabled(enabled);
    }

    @Override
    public void setEnabledInternal(boolean enabled) {
        this.enabled = enabled;
    }
}
