package unnamed;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.extractor.ExtractorsFactory;

/**
 * media3 DefaultMediaSourceFactory.DelegateFactoryLoader's suppliers. Kinds 0 (DASH), 1
 * (SmoothStreaming) and 2 (HLS) build the given factory class through its
 * {@code (DataSource.Factory)} constructor; kind 3 builds a ProgressiveMediaSource.Factory from the
 * data source factory and the owner's extractors factory.
 */
public final class FactoryLoader implements FactorySupplier {
    public final Object source;
    public final DataSource.Factory dataSourceFactory;
    public final byte kind;

    public FactoryLoader(Object source, DataSource.Factory dataSourceFactory, byte kind) {
        this.source = source;
        this.dataSourceFactory = dataSourceFactory;
        this.kind = kind;
    }

    @Override
    public MediaSource.Factory get() {
        switch (this.kind) {
            case 3: {
                // For kind 3, source must be a CueTimeline whose current holds an
                // ExtractorsFactory; anything else throws ClassCastException.
                ExtractorsFactory extractors = (ExtractorsFactory) ((CueTimeline) this.source).current;
                return new ProgressiveMediaSource.Factory(this.dataSourceFactory, extractors);
            }
            default: {
                // Kinds 0 to 2 need source to be a factory class with a public
                // (DataSource.Factory) constructor.
                Class<? extends MediaSource.Factory> type = (Class<? extends MediaSource.Factory>) this.source;
                try {
                    return type.getConstructor(DataSource.Factory.class).newInstance(this.dataSourceFactory);
                } catch (Exception e) {
                    // Any reflection failure, such as a missing constructor, reaches the caller of
                    // get as an unchecked exception.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
