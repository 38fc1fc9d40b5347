package unnamed;

import androidx.media3.extractor.TrackOutput;

/**
 * media3 SeiReader look-alike: the track outputs the closed captions carried in a stream's SEI
 * messages are written to (one per caption channel).
 */
public final class CaptionReader {
    public final TrackOutput[] outputs;

    public CaptionReader(TrackOutput[] outputs) {
        this.outputs = outputs;
    }
}
