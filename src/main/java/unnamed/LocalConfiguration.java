/*
 * Holds one media item's local playback settings: the Uri and MIME type, the DRM and ads
 * configuration, the stream keys, the custom cache key, the subtitle tracks and the image
 * duration, all fixed at construction.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem;
import androidx.media3.common.StreamKey;

import java.util.List;

/**
 * media3 MediaItem.LocalConfiguration look-alike (the real constructor is private): where the
 * item's media is and how to load it.
 */
public final class LocalConfiguration {
    public final Uri uri;
    public final String mimeType;
    public final DrmConfiguration drmConfiguration;
    public final Object adsConfiguration;
    public final List<StreamKey> streamKeys;
    public final String customCacheKey;
    public final List<MediaItem.SubtitleConfiguration> subtitleConfigurations;
    public final long imageDurationMs;

    /**
     * Every argument is stored as given, with no null checks. The lists are kept by reference, so
     * later changes a caller makes to them show through these fields.
     */
    public LocalConfiguration(Uri uri, String mimeType, DrmConfiguration drmConfiguration, Object adsConfiguration, List<StreamKey> streamKeys, String customCacheKey, List<MediaItem.SubtitleConfiguration> subtitleConfigurations, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.adsConfiguration = adsConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitleConfigurations = subtitleConfigurations;
        this.imageDurationMs = imageDurationMs;
    }
}
