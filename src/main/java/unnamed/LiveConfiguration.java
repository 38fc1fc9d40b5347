/*
 * Wraps a media3 LiveConfiguration that is built once, at construction, from the given builder's
 * media3 builder.
 */
package unnamed;

import androidx.media3.common.MediaItem;

/** media3 MediaItem.LiveConfiguration built from a LiveConfigurationBuilder. */
public final class LiveConfiguration {
    public final MediaItem.LiveConfiguration configuration;

    public LiveConfiguration(LiveConfigurationBuilder builder) {
        this.configuration = builder.builder.build();
    }
}
