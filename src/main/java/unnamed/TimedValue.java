/*
 * Ties a Source2 reference to an int index and a long timestamp.
 */
package unnamed;

public final class TimedValue {
    public final Source2 source;
    public final int index;
    public final long timestamp;

    public TimedValue(Source2 source, int index, long timestamp) {
        this.source = source;
        this.index = index;
        this.timestamp = timestamp;
    }
}
