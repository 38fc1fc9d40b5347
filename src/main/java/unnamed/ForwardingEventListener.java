/*
 * Receives media-source and DRM events reported for one child of a CompositeSource and
 * re-dispatches them through the composite's own dispatchers. Each callback first calls
 * shouldDispatch. It maps the child's window index and period id into the composite's terms and
 * rebuilds the cached dispatchers when those change. Events whose period id cannot be mapped are
 * dropped. Load and format events also pass their media times through adjustMediaLoadData before
 * being sent.
 */
package unnamed;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import java.io.IOException;
import java.util.Objects;

public final class ForwardingEventListener implements MediaSourceEventListener, DrmSessionEventListener {
    /**
     * Composite that owns the child; it supplies the period id, window index and media time
     * mappings.
     */
    public final CompositeSource mediaSource;
    /**
     * Identifier of the child this listener serves, passed to every mapping call on the composite.
     */
    public final Object windowId;
    /**
     * Cached dispatcher, replaced in shouldDispatch whenever the resolved window index or period
     * id differs from the ones it carries.
     */
    public MediaSourceEventListener.EventDispatcher eventDispatcher;
    public DrmSessionEventListener.EventDispatcher drmEventDispatcher;

    public ForwardingEventListener(CompositeSource source, Object obj) {
        mediaSource = source;
        eventDispatcher = mediaSource.createEventDispatcher(null);
        // The DRM dispatcher starts at window 0 with no period; shouldDispatch retargets both
        // dispatchers before any event is sent.
        drmEventDispatcher = mediaSource.drmDispatcher.withParameters(0, null);
        windowId = obj;
    }

    @Override
    public final void onDrmSessionReleased(int i, MediaPeriodId mediaPeriodId) {
        // Each DRM callback forwards only when shouldDispatch accepts the event, using the
        // dispatcher that call may just have replaced.
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.drmSessionReleased();
        }
    }

    @Override
    public final void onDrmKeysLoaded(int i, MediaPeriodId mediaPeriodId) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.drmKeysLoaded();
        }
    }

    @Override
    public final void onDrmKeysRestored(int i, MediaPeriodId mediaPeriodId) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.drmKeysRestored();
        }
    }

    @Override
    public final void onDrmKeysRemoved(int i, MediaPeriodId mediaPeriodId) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.drmKeysRemoved();
        }
    }

    @Override
    public final void onDrmSessionManagerError(int i, MediaPeriodId mediaPeriodId, Exception exc) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.drmSessionManagerError(exc);
        }
    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId mediaPeriodId, int state) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.drmSessionAcquired(state);
        }
    }

    @Override
    public final void onUpstreamDiscarded(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        // Media callbacks forward the same way, with their load data remapped to the composite's
        // timeline first.
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            eventDispatcher.upstreamDiscarded(adjustMediaLoadData(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            eventDispatcher.downstreamFormatChanged(adjustMediaLoadData(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int retryCount) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            eventDispatcher.loadStarted(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), retryCount);
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            eventDispatcher.loadCompleted(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onLoadCanceled(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            eventDispatcher.loadCanceled(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            eventDispatcher.loadError(loadEventInfo, adjustMediaLoadData(mediaLoadData, mediaPeriodId), iOException, z);
        }
    }

    /**
     * A null period id is forwarded with the mapped window index and no period. A non-null id that
     * the composite resolves to null drops the event. Otherwise each dispatcher is rebuilt only
     * when its window index or period differs, so repeated events for the same period reuse it.
     */
    public final boolean shouldDispatch(int windowIndex, MediaPeriodId mediaPeriodId) {
        MediaPeriodId resolved = null;
        if (mediaPeriodId != null) {
            resolved = mediaSource.resolveMediaPeriodId(windowId, mediaPeriodId);
            if (resolved == null) {
                return false;
            }
        }
        int newWindowIndex = mediaSource.resolveWindowIndex(windowIndex, windowId);
        MediaSourceEventListener.EventDispatcher dispatcher = eventDispatcher;

        // check if need to create new dispatcher
        if (!(dispatcher.windowIndex == newWindowIndex && Objects.equals(dispatcher.mediaPeriodId, resolved))) {
            eventDispatcher = mediaSource.eventDispatcher.withParameters(newWindowIndex, resolved);
        }

        DrmSessionEventListener.EventDispatcher drm = drmEventDispatcher;
        if (!(drm.windowIndex == newWindowIndex && Objects.equals(drm.mediaPeriodId, resolved))) {
            drmEventDispatcher = mediaSource.drmDispatcher.withParameters(newWindowIndex, resolved);
        }
        return true;
    }

    /**
     * Maps the start and end times through the composite. When neither changes, the same object is
     * returned; otherwise a copy is made with only the two times replaced. E.g. if the mapping
     * added 1000 ms, start 0 and end 5000 become 1000 and 6000.
     */
    public final MediaLoadData adjustMediaLoadData(MediaLoadData mediaLoadData, MediaPeriodId mediaPeriodId) {
        long j = mediaLoadData.mediaStartTimeMs;
        CompositeSource source = mediaSource;
        Object obj = windowId;
        long adjustedStart = source.resolveMediaTime(j, obj);
        long end = mediaLoadData.mediaEndTimeMs;
        long adjustedEnd = source.resolveMediaTime(end, obj);
        if (adjustedStart == j && adjustedEnd == end) {
            return mediaLoadData;
        }
        return new MediaLoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.trackSelectionReason, mediaLoadData.trackSelectionData, adjustedStart, adjustedEnd);
    }
}
