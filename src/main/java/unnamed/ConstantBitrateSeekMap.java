/*
 * Seeks in a constant-bitrate stream by linear arithmetic: bytes past dataStart turn into
 * microseconds as bytes × 8,000,000 / bitrate, and a target time turns back into an offset snapped
 * down to a blockSize boundary. With an unknown total length only the start is seekable unless the
 * stream is unbounded; a known duration overrides the computed one.
 */
package unnamed;

import androidx.media3.extractor.SeekPoint;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final long inputLength;
    public final long dataStart;
    public final int blockSize;
    public final int bitrate;
    public final boolean unbounded;
    public final boolean streamable;
    public final long dataSize;
    public final long durationUs;
    public final long knownDurationUs;
    public final long length;

    public ConstantBitrateSeekMap(long totalLength, long dataStart, int timescale, int blockSize,
                     boolean isUnbounded, boolean streamable, long knownDurationUs) {
        this.inputLength = totalLength;
        this.dataStart = dataStart;
        // A block size of -1 becomes 1, so seek positions then land on any byte.
        this.blockSize = blockSize == -1 ? 1 : blockSize;
        this.bitrate = timescale;
        this.unbounded = isUnbounded;
        this.streamable = streamable;
        if (totalLength == -1) {
            this.dataSize = -1;
            // duration not set
            this.durationUs = -9223372036854775807L;
        } else {
            this.dataSize = totalLength - dataStart;
            this.durationUs = Math.max(0L, dataSize) * 8000000 / timescale;
        }
        this.knownDurationUs = knownDurationUs;
        // The length returned by length(); -1 when the total length is unknown.
        this.length = totalLength == -1 ? -1 : totalLength;
    }

    public final long timeUsAt(long position) {
        return Math.max(0L, position - dataStart) * 8000000L / bitrate;
    }

    public final long length() {
        return length;
    }

    public final boolean isStreamable() {
        return streamable;
    }

    @Override
    public final boolean isSeekable() {
        return dataSize != -1 || unbounded;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // At or past the known duration, both seek points are the start of the last block, timed
        // one block's duration before that duration and never below 0.
        if (knownDurationUs != -9223372036854775807L && timeUs >= knownDurationUs) {
            long end = length;
            if (end != -1) {
                long bs = blockSize;
                long p2 = Math.max(dataStart, end - bs);
                long t2 = Math.max(0L, dataStart + bs - dataStart) * 8000000L / bitrate;
                SeekPoint sp2 = new SeekPoint(Math.max(0, knownDurationUs - t2), p2);
                return new SeekPoints(sp2, sp2);
            }
        }
        if (dataSize == -1 && !unbounded) {
            SeekPoint seekPoint = new SeekPoint(0, dataStart);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // Example: bitrate 128000, blockSize 418, dataStart 100, timeUs 1,000,000 gives 16000
        // bytes, floored to 38 blocks = 15884, so position 15984 at 992,750 µs.
        long position = (timeUs * bitrate / 8000000L / blockSize) * blockSize;
        if (dataSize != -1) position = Math.min(position, dataSize - blockSize);
        position = Math.max(position, 0) + dataStart;
        long timeUs1 = Math.max(0L, position - dataStart) * 8000000L / bitrate;
        SeekPoint sp1 = new SeekPoint(timeUs1, position);
        // A second point one block later (16402 at 1,018,875 µs in that example) is offered only
        // when the snapped time falls short and that block starts before inputLength.
        if (dataSize != -1 && timeUs1 < timeUs && position + blockSize < inputLength) {
            long p2 = position + blockSize;
            long t2 = Math.max(0L, p2 - dataStart) * 8000000L / bitrate;
            SeekPoint sp2 = new SeekPoint(t2, p2);
            return new SeekPoints(sp1, sp2);
        }
        return new SeekPoints(sp1, sp1);
    }

    public final int bitrate() {
        return bitrate;
    }

    @Override
    public final long getDurationUs() {
        return knownDurationUs != -9223372036854775807L
            ? knownDurationUs : durationUs;
    }
}
