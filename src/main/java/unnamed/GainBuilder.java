package unnamed;

/**
 * media3 Format.Builder look-alike with public fields; {@code new GainSetting(builder)} builds the
 * format. Unset values are media3's Format.NO_VALUE (-1), encoder delay/padding 0.
 */
public final class GainBuilder {
    public String mimeType;
    /**
     * -1 marks sampleRate, tileColumns, tileRows and frameRate as unset.
     */
    public int sampleRate = -1;
    public int delay;
    public int padding;
    public int tileColumns = -1;
    public int tileRows = -1;
    public float frameRate = -1f;

    /** media3 Format.Builder.setFrameRate: the frame rate in frames per second (-1 unset). */
    public GainBuilder setFrameRate(float frameRate) {
        // The value is stored as given, with no range check, so -1 marks it unset again.
        this.frameRate = frameRate;
        return this;
    }
}
