package unnamed;

/** One side of a TrackPair: a value the pair carries together with its listener. */
public interface Track {
}
