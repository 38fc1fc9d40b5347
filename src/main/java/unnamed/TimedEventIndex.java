/*
 * Looks up timed events: their count, the events at a time, the index for a time and the time of
 * an index.
 */
package unnamed;

import java.util.List;

public interface TimedEventIndex {

    int count();

    List eventsAt(long presentationTime);

    int indexOfTime(long time);

    long timeOf(int eventIndex);
}
