package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

/**
 * media3 Cue.Builder look-alike with public fields (TTML fills the text per region, then copies the
 * region's geometry in before {@link #build}). Unset values are Cue's TYPE_UNSET and DIMEN_UNSET.
 */
public final class CueBuilder {
    public static final int TYPE_UNSET = Integer.MIN_VALUE;
    /**
     * -Float.MAX_VALUE, no real dimension is ever this low.
     */
    public static final float DIMEN_UNSET = -3.4028235E38f;

    public CharSequence text;
    public Bitmap bitmap;
    public Layout.Alignment textAlignment;
    public Layout.Alignment multiRowAlignment;
    public float line = DIMEN_UNSET;
    public int lineType = TYPE_UNSET;
    public int lineAnchor = TYPE_UNSET;
    public float position = DIMEN_UNSET;
    public int positionAnchor = TYPE_UNSET;
    public int textSizeType = TYPE_UNSET;
    public float textSize = DIMEN_UNSET;
    public float size = DIMEN_UNSET;
    public float bitmapHeight = DIMEN_UNSET;
    public boolean windowColorSet;
    /**
     * 0xFF000000 is opaque black in ARGB; windowColorSet records whether a color was chosen.
     */
    public int windowColor = 0xFF000000;
    public int verticalType = TYPE_UNSET;
    public float shearDegrees;
    public int zIndex;

    public PlaybackSegment build() {
        // The argument order must match the PlaybackSegment constructor: bitmap comes after the
        // two alignments, not in field order.
        return new PlaybackSegment(text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex);
    }
}
