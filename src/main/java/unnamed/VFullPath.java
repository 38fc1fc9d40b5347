package unnamed;

import android.graphics.Paint;

/**
 * androidx VectorDrawableCompat.VFullPath look-alike: a drawn path, with its fill and stroke colours
 * (transparent until set) and alphas, stroke width, cap, join and miter limit, and the trimmed part
 * of the path (start and end as fractions of its length, shifted by the offset).
 */
public class VFullPath extends VClipPath {
    /**
     * Colour 0 is fully transparent, so the path shows no fill or stroke until these are set.
     */
    public ComplexColor fill = new ComplexColor(null, null, 0);
    public float fillAlpha = 1.0f;
    public ComplexColor stroke = new ComplexColor(null, null, 0);
    public float strokeAlpha = 1.0f;
    public float strokeWidth = 0.0f;
    public Paint.Cap strokeCap = Paint.Cap.BUTT;
    public Paint.Join strokeJoin = Paint.Join.MITER;
    /**
     * Default miter limit of 4. Paint bevels joins whose miter would exceed it.
     */
    public float strokeMiter = 4.0f;
    public float trimPathStart = 0.0f;
    /**
     * Start 0, end 1 and offset 0 together draw the whole path untrimmed.
     */
    public float trimPathEnd = 1.0f;
    public float trimPathOffset = 0.0f;

    public VFullPath() {
    }

    public VFullPath(VFullPath copy) {
        super(copy);
        // Both colour objects are shared with the original, not copied, unlike the path nodes that
        // super deep-copies.
        this.fill = copy.fill;
        this.fillAlpha = copy.fillAlpha;
        this.stroke = copy.stroke;
        this.strokeAlpha = copy.strokeAlpha;
        this.strokeWidth = copy.strokeWidth;
        this.strokeCap = copy.strokeCap;
        this.strokeJoin = copy.strokeJoin;
        this.strokeMiter = copy.strokeMiter;
        this.trimPathStart = copy.trimPathStart;
        this.trimPathEnd = copy.trimPathEnd;
        this.trimPathOffset = copy.trimPathOffset;
    }
}
