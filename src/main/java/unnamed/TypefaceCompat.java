package unnamed;

import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;

/**
 * AndroidX TypefaceCompat look-alike (API 31 part): finds the Font a Typeface actually uses by
 * shaping one space with it.
 */
public final class TypefaceCompat {
    private TypefaceCompat() {
    }

    /** The font of the first shaped glyph, or null when shaping gives no glyph. */
    public static Font getFont(android.graphics.Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        // Shaping a single space gives the font the typeface falls to first.
        PositionedGlyphs glyphs = TextFontUtils.shapeSpace(paint);
        // If shaping gives no glyph there is no font to report, so the result is null.
        if (glyphs.glyphCount() == 0) {
            return null;
        }
        return TextFontUtils.getFont(glyphs);
    }
}
