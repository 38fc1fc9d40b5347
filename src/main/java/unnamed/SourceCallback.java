package unnamed;

import androidx.media3.exoplayer.source.MediaSource;

/**
 * media3 MediaSource.MediaSourceCaller look-alike taking the {@link Source2} timeline look-alike:
 * told each time a source has a new timeline.
 */
public interface SourceCallback {
    void onSourceRefreshed(MediaSource source, Source2 timeline);
}
