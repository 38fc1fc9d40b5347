package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Relays load and DRM events from one child of a CompositeSource. Before dispatch, it rewrites
 * window index, period id and media times into the composite's terms.
 */
public final class ForwardingEventListener implements RequestFilter, Listener2 {
    public final CompositeSource mediaSource;
    public final Object windowId;
    public LoadEventDispatcher eventDispatcher;
    public DrmEventDispatcher drmEventDispatcher;

    public ForwardingEventListener(CompositeSource source, Object obj) {
        mediaSource = source;
        eventDispatcher = mediaSource.createEventDispatcher(null);
        DrmEventDispatcher sourceDrm = mediaSource.drmDispatcher;
        // Shares the source's DRM listener list, starting at window 0 with no period until the
        // first event retargets it.
        drmEventDispatcher = new DrmEventDispatcher(sourceDrm.listeners, 0, null);
        windowId = obj;
    }

    @Override
    public final void onMediaPeriodReleased(int i, MediaPeriodId mediaPeriodId) {
        // Each callback forwards only if shouldDispatch maps the child's ids. That call may also
        // replace both dispatchers first.
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.periodReleased();
        }
    }

    @Override
    public final void onDrmKeysRestored(int i, MediaPeriodId mediaPeriodId) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.keysRestored();
        }
    }

    // DRM 错误
    @Override
    public final void onDrmSessionManagerError(int i, MediaPeriodId mediaPeriodId, Exception exc) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.sessionManagerError(exc);
        }
    }

    @Override
    public final void onDrmSessionAcquired(int i, MediaPeriodId mediaPeriodId, int i2) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.sessionAcquired(i2);
        }
    }

    @Override
    public final void onUpstreamDiscarded(int i, MediaPeriodId mediaPeriodId, DiscardInfo upstreamDiscard) {
        if (shouldDispatch(i, mediaPeriodId)) {
            drmEventDispatcher.upstreamDiscarded(upstreamDiscard);
        }
    }


    @Override
    public final void onDownstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, LoadData mediaLoadData) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            LoadEventDispatcher dispatcher = eventDispatcher;
            LoadData adjusted = adjustMediaLoadData(mediaLoadData, mediaPeriodId);
            dispatcher.dispatch(new DownstreamFormatEvent(dispatcher, adjusted, (byte) 12));
        }
    }

    @Override
    public final void onLoadStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            LoadEventDispatcher dispatcher = eventDispatcher;
            LoadData adjusted = adjustMediaLoadData(mediaLoadData, mediaPeriodId);
            dispatcher.dispatch(new LoadEvent(dispatcher, loadEventInfo, adjusted, (byte) 0));
        }
    }

    @Override
    public final void onLoadCompleted(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            LoadEventDispatcher dispatcher = eventDispatcher;
            LoadData adjusted = adjustMediaLoadData(mediaLoadData, mediaPeriodId);
            dispatcher.dispatch(new LoadEvent(dispatcher, loadEventInfo, adjusted, (byte) 1));
        }
    }

    @Override
    public final void onLoadError(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData, IOException iOException, boolean z) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            LoadEventDispatcher dispatcher = eventDispatcher;
            LoadData adjusted = adjustMediaLoadData(mediaLoadData, mediaPeriodId);
            dispatcher.dispatch(new LoadErrorEvent(dispatcher, loadEventInfo, adjusted, iOException, z));
        }
    }

    @Override
    public final void onUpstreamFormatChanged(int windowIndex, MediaPeriodId mediaPeriodId, LoadEventInfo loadEventInfo, LoadData mediaLoadData, int trackType) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            LoadEventDispatcher dispatcher = eventDispatcher;
            LoadData adjusted = adjustMediaLoadData(mediaLoadData, mediaPeriodId);
            dispatcher.dispatch(new LoadCompletedEvent(dispatcher, loadEventInfo, adjusted, trackType));
        }
    }

    @Override
    public final void onReadingStarted(int windowIndex, MediaPeriodId mediaPeriodId, LoadData mediaLoadData) {
        if (shouldDispatch(windowIndex, mediaPeriodId)) {
            LoadEventDispatcher dispatcher = eventDispatcher;
            LoadData adjusted = adjustMediaLoadData(mediaLoadData, mediaPeriodId);
            // Takes the dispatcher's period id, which shouldDispatch has just set to the resolved
            // one.
            dispatcher.dispatch(new ReadingEvent(dispatcher, (MediaPeriodId) dispatcher.mediaPeriodId, adjusted, (byte) 4));
        }
    }

    /**
     * Returns false when a period id is given but the source cannot map it. Events without a
     * period id are always forwarded, with a null resolved id.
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
        LoadEventDispatcher dispatcher = eventDispatcher;

        // check if need to create new dispatcher
        if (!(dispatcher.windowIndex == newWindowIndex && Objects.equals((MediaPeriodId) dispatcher.mediaPeriodId, resolved))) {
            // A new dispatcher keeps the same listener list with the updated window and period.
            // Dispatchers here are replaced, never changed in place.
            eventDispatcher = new LoadEventDispatcher((CopyOnWriteArrayList) mediaSource.eventDispatcher.listeners, newWindowIndex, resolved);
        }

        DrmEventDispatcher drm = drmEventDispatcher;
        // The DRM dispatcher is checked on its own, since it can lag behind the load dispatcher.
        if (!(drm.windowIndex == newWindowIndex && Objects.equals(drm.mediaPeriodId, resolved))) {
            DrmEventDispatcher sourceDrm = mediaSource.drmDispatcher;
            drmEventDispatcher = new DrmEventDispatcher(sourceDrm.listeners, newWindowIndex, resolved);
        }
        return true;
    }

    /**
     * Maps start and end times through the source. Returns the same object when neither changes,
     * so unchanged data is not copied.
     */
    public final LoadData adjustMediaLoadData(LoadData mediaLoadData, MediaPeriodId mediaPeriodId) {
        long j = mediaLoadData.startTime;
        CompositeSource source = mediaSource;
        Object obj = windowId;
        long adjustedStart = source.resolveMediaTime(j, obj);
        long end = mediaLoadData.endTime;
        long adjustedEnd = source.resolveMediaTime(end, obj);
        if (adjustedStart == j && adjustedEnd == end) {
            return mediaLoadData;
        }
        // All other fields carry over; only the two times are replaced.
        return new LoadData(mediaLoadData.dataType, mediaLoadData.trackType, mediaLoadData.trackFormat, mediaLoadData.selectionReason, mediaLoadData.selectionData, adjustedStart, adjustedEnd);
    }
}
