package unnamed;

import android.os.SystemClock;
import android.util.SparseArray;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * media3 DefaultAnalyticsCollector look-alike of the player internals: the analytics listeners
 * (e.g. the MetricsListener of the media-metrics session), the event time of the playing period
 * ({@link #newRequest}), and sending one analytics event, which records its event time under the
 * event id and hands the event to the listener set ({@link #dispatcher}).
 */
public final class PlayerController {
    /** The analytics listeners: the listener set's own, so the events sent through the dispatcher reach them. */
    public final CopyOnWriteArraySet<Object> listeners;
    /**
     * The map is keyed by event id. Each event replaces the earlier time for its id, so only the
     * latest time per kind is kept.
     */
    public final SparseArray<TrackRequest> eventTimes = new SparseArray<>();
    public final ThreadMessenger dispatcher;
    /** The player as the queue tracker reads it (its current timeline), and the media period queue tracker. */
    public Clock clock;
    public final QueueTracker queueTracker = new QueueTracker();
    /** The player's current timeline, window and period, kept up to date by the player. */
    public Source2 timeline;
    public int windowIndex;
    public Key periodId;
    public long positionMs;
    public long bufferedMs;

    public PlayerController(ThreadMessenger dispatcher) {
        this.dispatcher = dispatcher;
        // This is the dispatcher's own set, not a copy, so a listener added here is reached by
        // dispatched events.
        this.listeners = dispatcher.listeners;
    }

    /** The event time of the current period: when and where in the timeline the event happens. */
    public final TrackRequest newRequest() {
        // The event fields and the current fields come from the same snapshot. elapsedRealtime is
        // monotonic and is not wall-clock time.
        return new TrackRequest(SystemClock.elapsedRealtime(), this.timeline, this.windowIndex, this.periodId, this.positionMs, this.timeline, this.windowIndex, this.periodId, this.positionMs, this.bufferedMs);
    }

    public final TrackRequest createRequest() {
        return newRequest();
    }

    /** The event time of the given period (media3 generateEventTime(mediaPeriodId)), timed now. */
    public final TrackRequest createRequest(Key periodId) {
        // Only the event period differs; the current window, period and positions are still the
        // player's.
        return new TrackRequest(SystemClock.elapsedRealtime(), this.timeline, this.windowIndex, periodId, this.positionMs, this.timeline, this.windowIndex, this.periodId, this.positionMs, this.bufferedMs);
    }

    /** Records the event time under the id and sends any listener event to the listeners. */
    public final void dispatch(TrackRequest eventTime, int eventId, ListenerEvent event) {
        // The time is recorded before dispatch, so a listener that looks it up during the event
        // finds this time.
        this.eventTimes.put(eventId, eventTime);
        this.dispatcher.dispatch(eventId, event);
    }

    /** Records the event time under the id and sends the event to the listeners. */
    public final void enqueue(TrackRequest eventTime, int eventId, TrackRequestTask event) {
        this.eventTimes.put(eventId, eventTime);
        this.dispatcher.dispatch(eventId, event);
    }

    /** A media source discarded loaded media of the period (media3 EVENT_UPSTREAM_DISCARDED, 1005). */
    public final void onUpstreamDiscarded(int windowIndex, Key periodId, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData) {
        // Ids match media3's event constants, so listeners that switch on the id treat these
        // events as media3 ones.
        sendLoadData(windowIndex, periodId, 1005, mediaLoadData);
    }

    /** The format of the media a source hands downstream changed (media3 EVENT_DOWNSTREAM_FORMAT_CHANGED, 1004). */
    public final void onDownstreamFormatChanged(int windowIndex, Key periodId, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData) {
        sendLoadData(windowIndex, periodId, 1004, mediaLoadData);
    }

    /** Sends a media-load event of the given window and period, timed now, to the listeners. */
    private void sendLoadData(int windowIndex, Key periodId, int eventId, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData) {
        // The window and period come from the load event, while the positions and the current
        // period are the player's.
        TrackRequest eventTime = new TrackRequest(SystemClock.elapsedRealtime(), this.timeline, windowIndex, periodId, this.positionMs, this.timeline, this.windowIndex, this.periodId, this.positionMs, this.bufferedMs);
        this.eventTimes.put(eventId, eventTime);
        this.dispatcher.dispatch(eventId, new Dispatcher2(eventTime, mediaLoadData, (byte) 5));
    }

    /**
     * This is the same as enqueue.
     */
    public final void submit(TrackRequest eventTime, int eventId, TrackRequestTask event) {
        enqueue(eventTime, eventId, event);
    }
}
