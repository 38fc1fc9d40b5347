package unnamed;

import androidx.media3.common.TrackGroup;

/** An entry of a track list: the track group it selects. */
public final class ListEntry {
    public final TrackGroup trackGroup;

    public ListEntry(TrackGroup trackGroup) {
        this.trackGroup = trackGroup;
    }
}
