package unnamed;

import java.util.Collections;
import java.util.HashMap;

/**
 * media3 DefaultAnalyticsCollector.MediaPeriodQueueTracker look-alike: the player's queue of media
 * periods ({@link #items}), the playing ({@link #first}) and reading ({@link #last}) periods, the
 * period the player currently reports ({@link #current}) and the timeline each period was last
 * seen in. MediaTask kind 9 updates it when the queue changes.
 */
public final class QueueTracker {
    /**
     * Starts as an empty list, so start() can iterate before any queue update.
     */
    public Object items = Listener.fromList(Collections.emptyList());
    public Key first;
    public Key last;
    public Object current;
    public Object periodHolder;
    public final HashMap<Key, Source2> timelines = new HashMap<>();

    /**
     * The queue entry the player is playing: the playing period when the queue holds it, else the
     * head of the queue; null for an empty queue.
     */
    public static Key create(Clock player, Listener queue, Key playingPeriod, PeriodInfo period) {
        // An empty queue gives null even when a playing period is given.
        if (queue.isEmpty()) {
            return null;
        }
        if (playingPeriod != null && queue.contains(playingPeriod)) {
            return playingPeriod;
        }
        // Falls back to the head when the playing period is null or no longer queued.
        return (Key) queue.get(0);
    }

    /** Places every queued period, and the current one, in the given timeline. */
    public void start(Source2 timeline) {
        // Cleared first, so periods that left the queue lose their timeline.
        timelines.clear();
        for (Object period : (Listener) items) {
            timelines.put((Key) period, timeline);
        }
        // The current period may be outside the queue, so it is placed separately; one in both
        // just gets the same timeline.
        if (current != null) {
            timelines.put((Key) current, timeline);
        }
    }
}
