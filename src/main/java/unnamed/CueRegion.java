package unnamed;

/**
 * media3 TtmlRegion look-alike: where one TTML region places its cues (all positions as fractions
 * of the viewport, unset values as media3 Cue's TYPE_UNSET and DIMEN_UNSET).
 */
public final class CueRegion {
    public final String id;
    public final float position;
    public final float line;
    public final int lineType;
    public final int lineAnchor;
    /**
     * Width and height are fractions of the viewport, for example 0.8 for 80 percent.
     */
    public final float width;
    public final float height;
    public final int textSizeType;
    public final float textSize;
    public final int verticalType;

    public CueRegion(String id, float position, float line, int lineType, int lineAnchor, float width, float height, int textSizeType, float textSize, int verticalType) {
        this.id = id;
        this.position = position;
        this.line = line;
        this.lineType = lineType;
        this.lineAnchor = lineAnchor;
        this.width = width;
        this.height = height;
        this.textSizeType = textSizeType;
        this.textSize = textSize;
        this.verticalType = verticalType;
    }

    /** The default region that holds cues whose elements name none. */
    public CueRegion(String id) {
        // Every placement value is unset: -Float.MAX_VALUE for dimensions and Integer.MIN_VALUE
        // for types, the same as CueBuilder's DIMEN_UNSET and TYPE_UNSET.
        this(id, -3.4028235E38f, -3.4028235E38f, Integer.MIN_VALUE, Integer.MIN_VALUE, -3.4028235E38f, -3.4028235E38f, Integer.MIN_VALUE, -3.4028235E38f, Integer.MIN_VALUE);
    }
}
