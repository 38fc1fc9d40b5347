package unnamed;

import androidx.media3.extractor.SeekMap;

/**
 * media3 ExtractorOutput look-alike whose tracks are {@link TrackOutput} look-alikes: an extractor
 * asks it for one output per track id and type, then ends the tracks and hands over its seek map.
 */
public interface ExtractorOutput {
    /** The output of the track with this id, created on first call; type is a C.TRACK_TYPE_* value. */
    TrackOutput track(int id, int type);

    /** Called once all tracks have been asked for. */
    void endTracks();

    /**
     * Receives the extractor's seek map, which maps a seek position to a place in the stream.
     */
    void seekMap(SeekMap seekMap);
}
