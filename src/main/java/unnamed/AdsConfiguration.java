/*
 * Builds the request metadata once, at construction, so later changes to the builder do not reach
 * it.
 */
package unnamed;

import androidx.media3.common.MediaItem;

/** media3 MediaItem.RequestMetadata built from an AdsConfigurationBuilder. */
public final class AdsConfiguration {
    public final MediaItem.RequestMetadata metadata;

    public AdsConfiguration(AdsConfigurationBuilder builder) {
        this.metadata = builder.builder.build();
    }
}
