/*
 * Assembles one immutable media3 MediaItem when constructed and keeps it in item; the parts
 * themselves are not retained.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;

/**
 * A media3 MediaItem assembled from MediaItemBuilder's parts: its id, live configuration, local
 * configuration (absent without a URI), request metadata, clipping and metadata.
 */
public final class MediaEntry {
    public final MediaItem item;

    /**
     * clipping, liveConfiguration and requestMetadata are dereferenced directly, so all three must
     * be non-null; only localConfiguration may be null.
     */
    public MediaEntry(String mediaId, LiveConfiguration liveConfiguration, LocalConfiguration localConfiguration, AdsConfiguration requestMetadata, MediaItem.ClippingProperties clipping, MediaMetadata mediaMetadata) {
        MediaItem.Builder builder = new MediaItem.Builder()
                .setMediaId(mediaId)
                .setClippingConfiguration(clipping.buildUpon().build())
                .setLiveConfiguration(liveConfiguration.configuration)
                .setRequestMetadata(requestMetadata.metadata)
                .setMediaMetadata(mediaMetadata);
        // A null local configuration leaves the item with no URI, MIME type, DRM, stream keys,
        // cache key, subtitles or image duration.
        if (localConfiguration != null) {
            // A local configuration without DRM passes null to setDrmConfiguration rather than
            // failing on the missing wrapper.
            builder.setUri(localConfiguration.uri)
                    .setMimeType(localConfiguration.mimeType)
                    .setDrmConfiguration(localConfiguration.drmConfiguration == null ? null : localConfiguration.drmConfiguration.configuration)
                    .setStreamKeys(localConfiguration.streamKeys)
                    .setCustomCacheKey(localConfiguration.customCacheKey)
                    .setSubtitleConfigurations(localConfiguration.subtitleConfigurations)
                    .setImageDurationMs(localConfiguration.imageDurationMs);
        }
        // Building comes after the optional branch so the URI-dependent settings are part of the
        // item.
        this.item = builder.build();
    }
}
