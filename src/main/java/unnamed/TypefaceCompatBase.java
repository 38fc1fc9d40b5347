package unnamed;

import android.graphics.fonts.Font;

/**
 * AndroidX TypefaceCompat impl base look-alike: turns a font-provider result into a platform Font,
 * or null when the caller should fall back to the provider font.
 */
public abstract class TypefaceCompatBase {
    /**
     * A null result tells the caller to use the provider font instead.
     */
    public abstract Font createFont(FontInfo info);
}
