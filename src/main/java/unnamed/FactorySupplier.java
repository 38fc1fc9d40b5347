package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * media3 DefaultMediaSourceFactory's {@code Supplier<MediaSource.Factory>}: makes a new media source
 * factory for one content type each time it is asked (CueTimeline.createMediaSource caches the
 * supplier per type).
 */
public interface FactorySupplier extends com.google.common.base.Supplier<MediaSource.Factory> {
    /**
     * Overridden to narrow the return type to MediaSource.Factory.
     */
    @Override
    MediaSource.Factory get();
}
