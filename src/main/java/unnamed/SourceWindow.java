/*
 * Holds a playback segment together with the start and end positions bounding it, all fixed at
 * construction.
 */
package unnamed;

public final class SourceWindow {
    public final long end;
    public final PlaybackSegment source;
    public final long start;

    public SourceWindow(PlaybackSegment playbackSegment, long start, long end) {
        this.source = playbackSegment;
        this.start = start;
        this.end = end;
    }
}
