package unnamed;

/**
 * media3 SubtitleParser.OutputOptions look-alike: which cues a parse hands out. {@link #ALL} outputs
 * every cue from the start of the data (start time C.TIME_UNSET, not limited to cues after it).
 */
public final class ParseOptions {
    /** Every cue, in the order they appear. */
    public static final ParseOptions ALL = new ParseOptions(-9223372036854775807L, false);

    /** Cues before this time are left out (or, with outputAllCues, handed out after the rest); C.TIME_UNSET for none. */
    public final long startTimeUs;
    /**
     * With false, cues before startTimeUs are dropped. ALL pairs false with TIME_UNSET, so nothing
     * is dropped.
     */
    public final boolean outputAllCues;

    /**
     * Private, so ALL is the only instance.
     */
    private ParseOptions(long startTimeUs, boolean outputAllCues) {
        this.startTimeUs = startTimeUs;
        this.outputAllCues = outputAllCues;
    }
}
