package unnamed;

import androidx.media3.common.MediaItem;

/** media3 MediaItem.LiveConfiguration.Builder as a MediaItemBuilder part: the live offsets and speeds to build. */
public final class LiveConfigurationBuilder {
    /**
     * Starts with media3's defaults: every offset and speed unset.
     */
    public final MediaItem.LiveConfiguration.Builder builder = new MediaItem.LiveConfiguration.Builder();
}
