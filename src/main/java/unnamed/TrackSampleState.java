/*
 * Plain mutable bundle of per-track sample bookkeeping: counts, read and write indices, formats,
 * times, offset and size. It has no logic, so callers must keep the fields consistent with each
 * other.
 */
package unnamed;

public final class TrackSampleState {
    public int trackCount;
    public int sampleCount;
    public int writeIndex;
    public GainSetting encryptionInfo;
    public boolean lastSampleRead;
    public TrackInfo[] trackInfos;
    public GainSetting downstreamFormat;
    public long timeUs;
    public int readIndex;
    public long size;
    public boolean upstreamKeyframe;
    public GainSetting upstreamFormat;
    public long offset;
    public long durationUs;
}
