/*
 * Track selection that always reports its first listed track, with reason 0 and no selection data,
 * and never changes.
 */
package unnamed;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.BaseTrackSelection;

import java.util.List;

public final class FixedTrackSelection extends BaseTrackSelection {
    public FixedTrackSelection(int i, TrackGroup trackGroup, int[] tracks) {
        // The leading int is passed as BaseTrackSelection's third argument, the selection type.
        super(trackGroup, tracks, i);
    }

    @Override
    public final int getSelectionReason() {
        return 0;
    }

    @Override
    public final Object getSelectionData() {
        return null;
    }

    @Override
    public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List queue, MediaChunkIterator[] iterators) {
    }

    @Override
    public final int getSelectedIndex() {
        return 0;
    }
}
