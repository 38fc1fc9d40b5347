package unnamed;

/**
 * media3 DefaultTrackSelector.TrackInfo.Factory look-alike: builds one track entry per track of a
 * group, given the renderer index and each track's format support.
 */
public interface TrackItemFactory {
    /**
     * formatSupports holds one RendererCapabilities value per track of trackGroup, by track index.
     */
    ArrayBackedList buildTrackItems(int rendererIndex, TrackGroupInfo trackGroup, int[] formatSupports);
}
