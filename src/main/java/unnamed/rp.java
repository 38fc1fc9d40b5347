package unnamed;

import androidx.media3.extractor.SeekPoint;

/**
 * Seek map for a constant-bitrate stream; offsets are bytes from the data start, and times come
 * from bytes * 8,000,000 / the rate passed as timescale.
 */
public final class rp implements SeekMap {
    public final long a;
    public final long b;
    public final int c;
    public final int e;
    public final boolean g;
    public final boolean h;
    public final long d;
    public final long f;
    public final long i;
    public final long j;

    public rp(long totalLength, long dataStart, int timescale, int blockSize,
                     boolean isUnbounded, boolean streamable, long knownDurationUs) {
        this.a = totalLength;
        this.b = dataStart;
        // A block size of -1 means unknown, so 1 is used and seek positions are never rounded to
        // blocks.
        this.c = blockSize == -1 ? 1 : blockSize;
        this.e = timescale;
        this.g = isUnbounded;
        this.h = streamable;
        if (totalLength == -1) {
            this.d = -1;
            // duration not set
            this.f = -9223372036854775807L;
        } else {
            this.d = totalLength - dataStart;
            // Example: 1,000,000 data bytes at 128,000 gives 1,000,000 * 8,000,000 / 128,000 =
            // 62,500,000 us.
            this.f = Math.max(0L, d) * 8000000 / timescale;
        }
        this.i = knownDurationUs;
        // The length returned by b(); -1 when the total length is unknown.
        this.j = totalLength == -1 ? -1 : totalLength;
    }

    public final long a(long position) {
        // Positions before the data start clamp to time 0.
        return Math.max(0L, position - b) * 8000000L / e;
    }

    public final long b() {
        return j;
    }

    public final boolean c() {
        return h;
    }

    @Override
    public final boolean isSeekable() {
        // Seekable when the data size is known or the stream is flagged unbounded.
        return d != -1 || g;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        // At or past a known duration, the seek goes to the last block, one block before the end.
        if (i != -9223372036854775807L && timeUs >= i) {
            long end = j;
            if (end != -1) {
                long bs = c;
                long p2 = Math.max(b, end - bs);
                long t2 = Math.max(0L, b + bs - b) * 8000000L / e;
                SeekPoint sp2 = new SeekPoint(Math.max(0, i - t2), p2);
                return new SeekPoints(sp2, sp2);
            }
        }
        // Unknown size and not unbounded: the only seek point is the data start.
        if (d == -1 && !g) {
            SeekPoint seekPoint = new SeekPoint(0, b);
            return new SeekPoints(seekPoint, seekPoint);
        }
        // Bytes for the time, rounded down to a whole block; at rate 128,000, block 4 and 1 s this
        // is 16,000.
        long position = (timeUs * e / 8000000L / c) * c;
        // Keeps the position at least one whole block before the end.
        if (d != -1) position = Math.min(position, d - c);
        position = Math.max(position, 0) + b;
        long timeUs1 = Math.max(0L, position - b) * 8000000L / e;
        SeekPoint sp1 = new SeekPoint(timeUs1, position);
        // When rounding landed before the target, the next block is offered as the second point,
        // provided it is still inside the total length.
        if (d != -1 && timeUs1 < timeUs && position + c < a) {
            long p2 = position + c;
            long t2 = Math.max(0L, p2 - b) * 8000000L / e;
            SeekPoint sp2 = new SeekPoint(t2, p2);
            return new SeekPoints(sp1, sp2);
        }
        return new SeekPoints(sp1, sp1);
    }

    public final int f() {
        return e;
    }

    @Override
    public final long getDurationUs() {
        // A known duration wins over the one computed from size.
        return i != -9223372036854775807L
            ? i : f;
    }
}
