/*
 * Collects media item settings and turns them into a MediaEntry. A local configuration is built
 * only when a uri is set, and it gets a DRM configuration only when the DRM builder has a uuid.
 * Live and ads configurations are always built from their builders. Clipping properties are always
 * UNSET.
 */
package unnamed;

import android.net.Uri;

import androidx.media3.common.MediaItem.ClippingProperties;
import androidx.media3.common.MediaMetadata;

import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class MediaItemBuilder {
    public final LiveConfigurationBuilder liveConfigBuilder;
    public Uri uri;
    public String mediaId;
    public final DrmConfigurationBuilder drmConfigBuilder;
    public final List streamKeys;
    public final ImmutableList liveConfiguration;
    public final AdsConfigurationBuilder adsConfiguration;
    public MediaMetadata mediaMetadata;
    /**
     * Final and set only in the constructor, so it always holds Long.MIN_VALUE + 1.
     */
    public final long clippingStartMs;

    public MediaItemBuilder() {
        this.liveConfigBuilder = new LiveConfigurationBuilder();
        this.drmConfigBuilder = new DrmConfigurationBuilder();
        this.streamKeys = Collections.EMPTY_LIST;
        this.liveConfiguration = ImmutableList.of();
        this.adsConfiguration = new AdsConfigurationBuilder();
        this.mediaMetadata = MediaMetadata.EMPTY;
        // This value is passed into the local configuration, not into the clipping properties.
        this.clippingStartMs = -9223372036854775807L;
    }

    public final MediaEntry build() {
        DrmConfiguration drmConfiguration;
        // A license URI is accepted only together with a uuid.
        Assertions.checkArgument(this.drmConfigBuilder.licenseUri == null || this.drmConfigBuilder.uuid != null);
        Uri uri = this.uri;
        LocalConfiguration localConfiguration = null;
        // Without a uri the entry has no local configuration. Stream keys, the list, clipping
        // start and DRM settings are then dropped.
        if (uri != null) {
            DrmConfigurationBuilder drmConfigurationBuilder = this.drmConfigBuilder;
            drmConfiguration = drmConfigurationBuilder.uuid != null ? new DrmConfiguration(drmConfigurationBuilder) : null;
            localConfiguration = new LocalConfiguration(uri, null, drmConfiguration, null, this.streamKeys, null, this.liveConfiguration, this.clippingStartMs);
        }
        String string = this.mediaId;
        if (string == null) {
            // A missing media id becomes the empty string, so the entry never carries null.
            string = "";
        }
        LiveConfigurationBuilder liveConfigurationBuilder = this.liveConfigBuilder;
        liveConfigurationBuilder.getClass();
        LiveConfiguration liveConfiguration = new LiveConfiguration(liveConfigurationBuilder);
        AdsConfigurationBuilder adsConfigurationBuilder = this.adsConfiguration;
        adsConfigurationBuilder.getClass();
        // ClippingProperties.UNSET is used whatever clippingStartMs holds.
        return new MediaEntry(string, liveConfiguration, localConfiguration, new AdsConfiguration(adsConfigurationBuilder), ClippingProperties.UNSET, this.mediaMetadata);
    }
}
