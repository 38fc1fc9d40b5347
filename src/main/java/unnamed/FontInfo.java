package unnamed;

import android.net.Uri;

/**
 * AndroidX FontsContractCompat.FontInfo look-alike: where a font comes from and the variation
 * settings to apply to it.
 */
public final class FontInfo {
    public final Uri uri;
    public final String variationSettings;

    /**
     * Both values are kept as given; neither is checked for null.
     */
    public FontInfo(Uri uri, String variationSettings) {
        this.uri = uri;
        this.variationSettings = variationSettings;
    }
}
