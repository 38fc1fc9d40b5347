/*
 * Immutable holder of two tracks and a listener; PairSource exposes the tracks, while the listener
 * is reachable only through its public field.
 */
package unnamed;

public final class TrackPair implements PairSource {
    public final Track first;
    public final Track second;
    public final TrackListener listener;

    public TrackPair(Track track, Track track2, TrackListener trackListener) {
        this.first = track;
        this.second = track2;
        this.listener = trackListener;
    }

    @Override // unnamed.PairSource
    public final Track getFirst() {
        return this.first;
    }

    @Override // unnamed.PairSource
    public final Track getSecond() {
        return this.second;
    }
}
