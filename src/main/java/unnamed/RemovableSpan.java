package unnamed;

/**
 * media3 TTML DeleteTextSpan: marks text (such as ruby text the renderer cannot place) that
 * CueTimeline.eventsAt cuts out of a cue before it is built. It carries no data; only its extent
 * in the text matters.
 */
public final class RemovableSpan {
}
