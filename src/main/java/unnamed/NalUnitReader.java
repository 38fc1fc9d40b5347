/*
 * Tracks one video sample between start codes. onData may run over several chunks until the byte
 * that follows the start code arrives, and that byte decides the keyframe flag. onDataEnd then
 * closes the sample at the given stream position and reports its time, size and flag to the track
 * output.
 */
package unnamed;

public final class NalUnitReader {
    public boolean readingSample;
    public boolean lookingForCodingType;
    public boolean sampleIsKeyframe;
    public int startCodeType;
    public int codingTypeBytesRead;
    public long samplePosition;
    public long sampleTimeUs;
    public final TrackOutput output;

    public NalUnitReader(TrackOutput output) {
        this.output = output;
    }

    public final void onData(byte[] data, int offset, int limit) {
        if (this.lookingForCodingType) {
            int bytesRead = this.codingTypeBytesRead;
            // codingTypeBytesRead counts bytes already seen in earlier chunks, so the wanted byte
            // sits at offset + 1 minus that count. With 0 read and offset 10, it is data[11]. If
            // that is at or past limit, the count grows by this chunk's length and the search goes
            // on next call.
            int headerOffset = (offset + 1) - bytesRead;
            if (headerOffset < limit) {
                // The top two bits of that byte being 00 marks a keyframe.
                this.sampleIsKeyframe = (data[headerOffset] & 192) >> 6 == 0;
                this.lookingForCodingType = false;
                return;
            }
            this.codingTypeBytesRead = (limit - offset) + bytesRead;
        }
    }

    public final void onDataEnd(int bytesWrittenPastPosition, long position, boolean hasOutputFormat) {
        // sampleTimeUs must be set before any sample can end.
        StateChecks.checkState(this.sampleTimeUs != -9223372036854775807L);
        // Only start code type 182 with a known output format and an open sample emits metadata.
        // Its size is the distance from the recorded start to this position.
        if (this.startCodeType == 182 && hasOutputFormat && this.readingSample) {
            int size = (int) (position - this.samplePosition);
            int flags = this.sampleIsKeyframe ? 1 : 0;
            long timeUs = this.sampleTimeUs;
            this.output.sampleMetadata(timeUs, flags, size, bytesWrittenPastPosition, null);
        }
        // Type 179 keeps the recorded start, so the next emitted sample's size also covers these
        // bytes.
        if (this.startCodeType != 179) {
            this.samplePosition = position;
        }
    }
}
