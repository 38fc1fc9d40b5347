/*
 * Tracks the position and byte range of the sample being written to a track output, and emits its
 * metadata when asked.
 */
package unnamed;

public final class SampleWriterState {
    public final TrackOutput output;

    public boolean isEnabled;
    public boolean isLast;
    public boolean isKeyFrame;
    public long lastPositionUs;
    public long startOffset;
    public long currentOffset;
    public int sampleCount;

    public long lastTimeUs;
    public boolean hasPendingOutput;
    public boolean isWriting;
    public boolean isFinished;
    public boolean isSeeking;

    public SampleWriterState(TrackOutput output) {
        this.output = output;
    }

    public final void writeSample(int offset) {
        // -9223372036854775807L marks an unset position.
        if (this.lastPositionUs != -9223372036854775807L && this.currentOffset != this.startOffset) {
            int isKeyFrame = this.isKeyFrame ? 1 : 0;
            this.output.writeMetadata(lastPositionUs,
                    isKeyFrame,
                    ((int) (this.currentOffset - this.startOffset)),
                    offset,
                    null
            );
        }
    }
}
