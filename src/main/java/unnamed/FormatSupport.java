package unnamed;

/**
 * media3 AudioOffloadSupport look-alike: whether a format can be played in offload mode, and if so
 * whether gapless transitions and speed changes are also supported there. Built only through
 * {@link FormatSupportBuilder}, which rejects secondary flags without primary support.
 */
public final class FormatSupport {
    public final boolean isFormatSupported;
    public final boolean isGaplessSupported;
    public final boolean isSpeedChangeSupported;

    /**
     * The builder's flag names differ: offload enabled becomes gapless support, and offload
     * preferred becomes speed-change support.
     */
    public FormatSupport(FormatSupportBuilder builder) {
        this.isFormatSupported = builder.primaryFormatSupported;
        this.isGaplessSupported = builder.secondaryOffloadEnabled;
        this.isSpeedChangeSupported = builder.secondaryOffloadPreferred;
    }
}
