package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

/**
 * androidx.core TypefaceCompatBaseImpl look-alike: builds a Typeface from fetched font files by
 * handing on to the real {@link TypefaceCompat}, which picks the implementation for the API level.
 */
public final class TypefaceFactoryImpl {
    /** Builds the typeface for the given fonts and style; null when it cannot be built. */
    public Typeface createFromFontInfo(Context context, FontFetchResult[] fonts, int style) {
        // infos keeps the order of fonts, one entry each. An empty fonts array gives an empty
        // infos array.
        FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
        for (int i = 0; i < fonts.length; i++) {
            infos[i] = fonts[i].info;
        }
        // A null cancellation signal means this build cannot be cancelled.
        return TypefaceCompat.createFromFontInfo(context, null, infos, style);
    }
}
