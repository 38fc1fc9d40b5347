package unnamed;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * media3 DefaultTrackSelector.TrackInfo look-alike: one track of a group offered to a renderer,
 * with its format, whether the renderer can play it, and how early its language comes in the
 * preferred text languages (Integer.MAX_VALUE when it is not among them).
 */
public final class TrackItem {
    public final int rendererIndex;
    public final TrackGroupInfo trackGroup;
    public final int trackIndex;
    public final Format format;
    public final boolean isWithinRendererCapabilities;
    public final int preferredLanguageIndex;

    public TrackItem(int rendererIndex, TrackGroupInfo trackGroup, int trackIndex, DefaultTrackSelector.Parameters parameters, int trackFormatSupport) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        this.format = trackGroup.getTrackFormat(trackIndex);
        // Only FORMAT_HANDLED counts as playable. Any other support level leaves this false.
        this.isWithinRendererCapabilities = RendererCapabilities.getFormatSupport(trackFormatSupport) == C.FORMAT_HANDLED;
        int index = parameters.preferredTextLanguages.indexOf(format.language);
        // Unlisted languages sort after every listed one. With preferences [pt, en], pt gives 0,
        // en gives 1 and fr gives Integer.MAX_VALUE.
        this.preferredLanguageIndex = index < 0 ? Integer.MAX_VALUE : index;
    }
}
