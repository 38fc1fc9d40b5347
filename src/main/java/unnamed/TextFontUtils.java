/*
 * Thin static helpers over Android text APIs: they copy a Font into a builder, read a shaped run's
 * font, and shape a single space.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.fonts.Font;
import android.graphics.text.PositionedGlyphs;
import android.graphics.text.TextRunShaper;

/** Utilities for handling fonts. */
public abstract class TextFontUtils {
    public static Font.Builder createBuilder(Font font) {
        return new Font.Builder(font);
    }

    public static Font getFont(PositionedGlyphs glyphs) {
        // Returns the font used by the first glyph of the run.
        return glyphs.getFont(0);
    }

    /**
     * Shapes a one-character, left-to-right space with no offset, so the result carries the glyph
     * and font that the paint selects for a space.
     */
    public static PositionedGlyphs shapeSpace(Paint paint) {
        return TextRunShaper.shapeTextRun(
                " ",
                /* start= */ 0,
                /* count= */ 1,
                /* contextStart= */ 0,
                /* contextCount= */ 1,
                /* xOffset= */ 0.0f,
                /* yOffset= */ 0.0f,
                /* isRtl= */ false,
                paint);
    }
}
