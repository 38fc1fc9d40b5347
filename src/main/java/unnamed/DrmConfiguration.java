package unnamed;

import androidx.media3.common.MediaItem;

/** media3 MediaItem.DrmConfiguration built from a DrmConfigurationBuilder, which must have a scheme UUID. */
public final class DrmConfiguration {
    public final MediaItem.DrmConfiguration configuration;

    public DrmConfiguration(DrmConfigurationBuilder builder) {
        // Only the scheme UUID and license URI carry over; every other DRM option keeps the media3
        // builder's default.
        this.configuration = new MediaItem.DrmConfiguration.Builder(builder.uuid).setLicenseUri(builder.licenseUri).build();
    }
}
