package unnamed;

import android.graphics.Bitmap;
import android.text.Layout;

import androidx.media3.common.text.Cue;

/**
 * media3 Cue under another name, built from the same 18 values as Cue's own constructor (text,
 * alignments, bitmap, line, lineType, lineAnchor, position, positionAnchor, textSizeType, textSize,
 * size, bitmapHeight, windowColorSet, windowColor, verticalType, shearDegrees, zIndex). {@link #cue}
 * is the real media3 Cue with those values, for the renderers.
 */
public final class PlaybackSegment {
    public final Cue cue;

    public PlaybackSegment(CharSequence text, Layout.Alignment textAlignment, Layout.Alignment multiRowAlignment, Bitmap bitmap, float line, int lineType, int lineAnchor, float position, int positionAnchor, int textSizeType, float textSize, float size, float bitmapHeight, boolean windowColorSet, int windowColor, int verticalType, float shearDegrees, int zIndex) {
        Cue.Builder builder = new Cue.Builder();
        // A null text or bitmap is simply not set; a cue normally carries one of the two.
        if (text != null) {
            builder.setText(text);
        }
        if (bitmap != null) {
            builder.setBitmap(bitmap);
        }
        // setLine and setTextSize take the value first and the type second, while the constructor
        // has lineType after line but textSizeType before textSize.
        builder.setTextAlignment(textAlignment)
                .setMultiRowAlignment(multiRowAlignment)
                .setLine(line, lineType)
                .setLineAnchor(lineAnchor)
                .setPosition(position)
                .setPositionAnchor(positionAnchor)
                .setTextSize(textSize, textSizeType)
                .setSize(size)
                .setBitmapHeight(bitmapHeight)
                .setVerticalType(verticalType)
                .setShearDegrees(shearDegrees)
                .setZIndex(zIndex);
        // When windowColorSet is false, windowColor is ignored and the cue reports no window
        // colour.
        if (windowColorSet) {
            builder.setWindowColor(windowColor);
        }
        this.cue = builder.build();
    }

    @Override
    public String toString() {
        // A bitmap cue has null text, which prints as "null".
        return "PlaybackSegment(" + cue.text + ")";
    }
}
