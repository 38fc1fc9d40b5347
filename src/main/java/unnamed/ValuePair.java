/*
 * Holds a GainSetting and a TrackInfo together in two final fields.
 */
package unnamed;

public final class ValuePair {

    public final GainSetting first;
    public final TrackInfo second;

    public ValuePair(GainSetting first, TrackInfo second) {
        this.first = first;
        this.second = second;
    }
}
