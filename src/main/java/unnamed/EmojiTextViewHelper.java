/*
 * Adds emoji support to a TextView by delegating to EmojiTextViewDelegate. It does so only while
 * EmojiCompat is configured; otherwise each call is a no-op or a passthrough.
 */
package unnamed;

import android.text.InputFilter;
import android.widget.TextView;

public final class EmojiTextViewHelper extends EmojiHelperBase {
    public final EmojiTextViewDelegate helper;

    public EmojiTextViewHelper(TextView textView) {
        this.helper = new EmojiTextViewDelegate(textView);
    }

    @Override
    public final InputFilter[] getFilters(InputFilter[] filters) {
        // The caller's filter array is returned unchanged until EmojiCompat is configured.
        return !androidx.emoji2.text.EmojiCompat.isConfigured() ? filters : this.helper.getFilters(filters);
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Before configuration the enabled change is dropped entirely, unlike setEnabledInternal,
        // which still records it.
        if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
            return;
        }
        this.helper.setEnabled(enabled);
    }

    @Override
    public final void setEnabledInternal(boolean enabled) {
        if (!androidx.emoji2.text.EmojiCompat.isConfigured()) {
            // Not configured yet: only remember the flag
            this.helper.enabled = enabled;
        } else {
            this.helper.setEnabledInternal(enabled);
        }
    }
}
