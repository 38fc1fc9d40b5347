package unnamed;

import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.Objects;

public final class TypefaceCompatApi31Impl extends TypefaceCompatBase {
    @Override
    public final Font createFont(FontInfo info) {
        Uri uri = info.uri;
        String systemFontFamilyName =
                Objects.equals(uri.getScheme(), "systemfont") ? uri.getAuthority() : null;

        if (systemFontFamilyName != null) {
            Typeface typeface = Typeface.create(systemFontFamilyName, Typeface.NORMAL);
            Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
            // Typeface.create falls back to the default typeface for an unknown family name, so a
            // result equal to the default is treated as a missing family.
            if (typeface != null && !Objects.equals(typeface, defaultTypeface)) {
                Font font = TypefaceCompat.getFont(typeface);
                if (font != null) {
                    String variationSettings = info.variationSettings;
                    if (TextUtils.isEmpty(variationSettings)) {
                        return font;
                    }
                    try {
                        return new Font.Builder(font)
                                .setFontVariationSettings(variationSettings)
                                .build();
                    } catch (IOException ignore) {
                        // A failed rebuild with variation settings is logged and falls through to
                        // null. The unmodified font is not returned.
                        Log.e("TypefaceCompatApi31Impl", "Failed to clone Font instance. Fall back to provider font.");
                    }
                }
            }
        }
        return null;
    }
}
