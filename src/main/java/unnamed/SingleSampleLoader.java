/*
 * Loads a whole resource as one sample into a single track. load resets the sample queue offsets
 * of the output, sets the track format, streams all bytes from dataSource into the track and then
 * writes one sample covering everything read. bytesLoaded persists, so a later call to load
 * resumes from where the previous attempt stopped.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

public final class SingleSampleLoader extends BaseChunk {
    public boolean loadCompleted;
    public long bytesLoaded;
    public final GainSetting format;
    public final int trackIndex;

    public SingleSampleLoader(ByteSource source, DataSpec dataRequest, GainSetting gainSetting, int i, Object obj, long j, long j2, long j3, int i2, GainSetting format) {
        super(source, dataRequest, gainSetting, i, obj, j, j2, -9223372036854775807L, -9223372036854775807L, j3);
        this.trackIndex = i2;
        this.format = format;
    }

    @Override
    public final void load() throws UnsupportedEncodingException, MediaParseException, SourceException {
        try {
            for (SampleBuffer sampleBuffer : (SampleBuffer[]) this.output.sampleQueues) {
                // Only queues with a non-zero offset are reset and flagged for an update.
                if (sampleBuffer.sampleOffset != 0L) {
                    sampleBuffer.sampleOffset = 0L;
                    sampleBuffer.pendingUpdate = true;
                }
            }
            TrackOutput trackSink = this.output.track(this.trackIndex);
            trackSink.format(this.format);
            try {
                long j = this.dataSource.open(this.dataSpec.subrange(this.bytesLoaded));
                if (j != -1) {
                    // A known length is relative to the subrange, so it is made absolute: 1000
                    // remaining after 4096 loaded gives 5096, while -1 stays unknown.
                    j += this.bytesLoaded;
                }
                int i = 0;
                InputReader input = new InputReader(this.dataSource, this.bytesLoaded, j);
                while (i != -1) {
                    // The i from the previous read is added before the next read, so the first
                    // pass adds 0 and the final -1 is never added.
                    this.bytesLoaded += i;
                    i = trackSink.sampleData(input, Integer.MAX_VALUE, true);
                }
                // Writes one sample with flags 1 and a size equal to all bytes loaded, including
                // those from earlier attempts; loadCompleted is set only after this succeeds.
                trackSink.sampleMetadata(this.startTimeUs, 1, (int) this.bytesLoaded, 0, null);
                CommonUtil.closeQuietly(this.dataSource);
                this.loadCompleted = true;
            } catch (Throwable th) {
                CommonUtil.closeQuietly(this.dataSource);
                throw th;
            }
        } catch (Throwable th) {
            // Checked exceptions leave unchanged through sneakyThrow.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void cancelLoad() {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
