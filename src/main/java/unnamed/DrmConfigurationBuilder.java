package unnamed;

import android.net.Uri;

import java.util.UUID;

/** media3 MediaItem.DrmConfiguration.Builder look-alike: the DRM scheme UUID and license server URI. */
public final class DrmConfigurationBuilder {
    /**
     * Both fields start null; set uuid before building a DrmConfiguration from this.
     */
    public UUID uuid;
    public Uri licenseUri;
}
