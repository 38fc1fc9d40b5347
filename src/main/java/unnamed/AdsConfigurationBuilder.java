package unnamed;

import androidx.media3.common.MediaItem;

/**
 * The request-metadata builder of a MediaItemBuilder (media3 MediaItem.RequestMetadata.Builder):
 * the media URI, search query and extras a request for the item carried.
 */
public final class AdsConfigurationBuilder {
    /**
     * Each instance owns its own builder; callers set the request metadata on it directly.
     */
    public final MediaItem.RequestMetadata.Builder builder = new MediaItem.RequestMetadata.Builder();
}
