package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * media3 CompositeMediaSource look-alike (the real one keeps its dispatchers private): a source
 * made of child sources, with the load and DRM event dispatchers of the composite and the mapping
 * of a child's window index, period id and media time into the composite's terms. By default a
 * child's ids and times are the composite's.
 */
public abstract class CompositeSource {
    /**
     * One dispatcher is shared by all children; createEventDispatcher derives per-period
     * dispatchers from it.
     */
    public final MediaSourceEventListener.EventDispatcher eventDispatcher = new MediaSourceEventListener.EventDispatcher();
    public final DrmSessionEventListener.EventDispatcher drmDispatcher = new DrmSessionEventListener.EventDispatcher();

    /** BaseMediaSource.createEventDispatcher: the composite's dispatcher for window 0 and the given period. */
    public MediaSourceEventListener.EventDispatcher createEventDispatcher(MediaPeriodId mediaPeriodId) {
        // Always reports window index 0.
        return eventDispatcher.withParameters(0, mediaPeriodId);
    }

    /** The composite's period id for a child's period id, or null when it has none. */
    public MediaPeriodId resolveMediaPeriodId(Object childId, MediaPeriodId mediaPeriodId) {
        // By default the child's period id passes through unchanged.
        return mediaPeriodId;
    }

    public int resolveWindowIndex(int windowIndex, Object childId) {
        // By default the child's window index is kept.
        return windowIndex;
    }

    /** A child source (with its id) has a new timeline; the composite works out its own from it. */
    public abstract void onChildSourceRefreshed(Object childId, androidx.media3.exoplayer.source.MediaSource childSource, Source2 timeline);

    /** The composite's media time (ms) for a child's media time. */
    public long resolveMediaTime(long mediaTimeMs, Object childId) {
        // By default the child's time is kept.
        return mediaTimeMs;
    }
}
