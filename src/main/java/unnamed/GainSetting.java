package unnamed;

/**
 * media3 Format look-alike with renamed public fields: mimeType (sampleMimeType), sampleRate,
 * delay/padding (encoderDelay/encoderPadding) and tileColumns/tileRows, copied from a
 * {@link GainBuilder}.
 */
public final class GainSetting {
    public final String mimeType;
    public final int sampleRate;
    public final int delay;
    public final int padding;
    public final int tileColumns;
    public final int tileRows;
    public final float frameRate;

    /**
     * Every field is a primitive or a String, so changing or reusing the builder afterwards leaves
     * this format as it is.
     */
    public GainSetting(GainBuilder builder) {
        this.mimeType = builder.mimeType;
        this.sampleRate = builder.sampleRate;
        this.delay = builder.delay;
        this.padding = builder.padding;
        this.tileColumns = builder.tileColumns;
        this.tileRows = builder.tileRows;
        this.frameRate = builder.frameRate;
    }

    /** media3 Format.buildUpon: a builder holding this format's values. */
    public GainBuilder buildUpon() {
        // Each call returns a fresh builder, so editing it never alters this format; building from
        // it unchanged gives the same values.
        GainBuilder builder = new GainBuilder();
        builder.mimeType = this.mimeType;
        builder.sampleRate = this.sampleRate;
        builder.delay = this.delay;
        builder.padding = this.padding;
        builder.tileColumns = this.tileColumns;
        builder.tileRows = this.tileRows;
        builder.frameRate = this.frameRate;
        return builder;
    }
}
