/*
 * Draws one emoji glyph from a metadata typeface in place of the spanned characters. getSize must
 * run first: it measures the surrounding font, derives a scale from the glyph's stored metrics,
 * and caches the scaled width. draw then uses that width to paint any background before it draws
 * the glyph. The scratch paint and font metrics are kept in fields and reused across calls.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;

import java.nio.ByteBuffer;

public final class EmojiSpan extends ReplacementSpan {
    /**
     * Created lazily and reused whenever other character styles overlap this span.
     */
    public TextPaint workPaint;
    public final Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();
    public final Rasterizer rasterizer;
    /**
     * Stays -1 until getSize has run.
     */
    public short width = -1;
    public float scale = 1.0f;

    public EmojiSpan(Rasterizer rasterizer) {
        TypefaceCompatImpl.checkNotNull(rasterizer, "rasterizer cannot be null");
        this.rasterizer = rasterizer;
    }

    @Override
    public final void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        boolean z = charSequence instanceof Spanned;
        TextPaint textPaint = null;
        if (z) {
            Spanned spanned = (Spanned) charSequence;
            CharacterStyle[] spans = spanned.getSpans(start, end, CharacterStyle.class);
            // When no other style covers the range, the incoming paint is used as is. Otherwise
            // the paint is copied and every overlapping style, including this one, updates the
            // copy, so their colors and backgrounds apply.
            if (spans.length == 0 || (spans.length == 1 && spans[0] == this)) {
                if (paint instanceof TextPaint) {
                    textPaint = (TextPaint) paint;
                }
            } else {
                TextPaint textPaint2 = this.workPaint;
                if (textPaint2 == null) {
                    textPaint2 = new TextPaint();
                    this.workPaint = textPaint2;
                }
                textPaint2.set(paint);
                for (int i = 0; i < spans.length; i++) {
                    CharacterStyle characterStyle = spans[i];
                    characterStyle.updateDrawState(textPaint2);
                }
                textPaint = textPaint2;
            }
        } else if (paint instanceof TextPaint) {
            textPaint = (TextPaint) paint;
        }
        // A non-zero background color is filled from x to x + width between top and bottom. The
        // paint's color and style are then restored for the glyph.
        if (textPaint != null && textPaint.bgColor != 0) {
            float f2 = this.width + x;
            int color = textPaint.getColor();
            Paint.Style style = textPaint.getStyle();
            textPaint.setColor(textPaint.bgColor);
            textPaint.setStyle(Paint.Style.FILL);
            canvas.drawRect(x, top, f2, bottom, textPaint);
            textPaint.setStyle(style);
            textPaint.setColor(color);
        }
        androidx.emoji2.text.EmojiCompat.get().getClass();
        float f3 = y;
        Paint drawPaint = textPaint;
        if (drawPaint == null) {
            drawPaint = paint;
        }
        Rasterizer rasterizer = this.rasterizer;
        EmojiMetadataRepo emojiMetadataRepo = rasterizer.metadata;
        Typeface typeface = (Typeface) emojiMetadataRepo.typeface;
        Typeface typeface2 = drawPaint.getTypeface();
        // The emoji typeface is swapped in only for this drawText, and the caller's typeface is
        // put back afterwards.
        drawPaint.setTypeface(typeface);
        // Each glyph takes two chars in the shared array, starting at glyphIndex * 2.
        canvas.drawText((char[]) emojiMetadataRepo.emojiCharArray, rasterizer.glyphIndex * 2, 2, x, f3, drawPaint);
        drawPaint.setTypeface(typeface2);
    }

    @Override
    public final int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        Paint.FontMetricsInt fontMetricsInt = this.fontMetrics;
        paint.getFontMetricsInt(fontMetricsInt);
        // The line height comes from the paint's own metrics. For example, ascent -30 and descent
        // 10 give 40.
        int abs = Math.abs(fontMetricsInt.descent - fontMetricsInt.ascent);
        Rasterizer rasterizer = this.rasterizer;
        float size = abs * 1.0f;
        FlatTable flatTable = rasterizer.getMetadataItem();
        int __offset = flatTable.__offset(14);
        // The scale is the line height divided by the short stored at slot 14 of the metadata
        // table, or divided by 0 when that slot is absent. A height of 40 with a stored 136 gives
        // about 0.294.
        this.scale = size / (__offset != 0 ? ((ByteBuffer) flatTable.bb).getShort(__offset + flatTable.bb_pos) : (short) 0);
        FlatTable flatTable2 = rasterizer.getMetadataItem();
        int __offset2 = flatTable2.__offset(14);
        if (__offset2 != 0) {
            ((ByteBuffer) flatTable2.bb).getShort(__offset2 + flatTable2.bb_pos);
        }
        FlatTable flatTable3 = rasterizer.getMetadataItem();
        int __offset3 = flatTable3.__offset(12);
        // The width is the short at slot 12 times the scale, truncated to a short. A stored 136
        // with scale 0.294 gives 40.
        short s2 = (short) (((short) (__offset3 != 0 ? ((ByteBuffer) flatTable3.bb).getShort(__offset3 + flatTable3.bb_pos) : (short) 0)) * this.scale);
        this.width = s2;
        // Copying the measured metrics into fm keeps the line height equal to the surrounding
        // font's.
        if (fm != null) {
            fm.ascent = fontMetricsInt.ascent;
            fm.descent = fontMetricsInt.descent;
            fm.top = fontMetricsInt.top;
            fm.bottom = fontMetricsInt.bottom;
        }
        return s2;
    }
}
