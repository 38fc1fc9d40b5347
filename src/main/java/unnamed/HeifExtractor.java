/*
 * Media extractor that walks the top-level boxes of the input, skipping each until one has atom
 * type 1836086884. For that box it records the payload offset, publishes an image track format
 * whose MotionPhotoMetadata locates the box, and hands the rest to an inner Mp4Extractor reading
 * through a ChunkReader offset to the payload. The state byte drives read(): 0 reads a box header,
 * 1 skips a box body, 2 sets up the inner extractor, 3 delegates to it and 4 reports end of input.
 * With no matching box, or a payload the inner extractor rejects, tracks are ended with an
 * unseekable map.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.Metadata;
import androidx.media3.common.MimeTypes;
import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SniffFailure;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.jpeg.StartOffsetExtractorOutput;
import androidx.media3.extractor.metadata.mp4.MotionPhotoMetadata;
import androidx.media3.extractor.mp4.Mp4Extractor;
import androidx.media3.extractor.text.SubtitleParser;
import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

public final class HeifExtractor implements Extractor {
    public ExtractorOutput output;
    /**
     * Absolute input offset just past the matching box header, where the embedded stream starts;
     * -1 until found.
     */
    public long position;
    /**
     * Sixteen bytes: an 8-byte box header plus an 8-byte extended size.
     */
    public final ByteReader scratch;
    public Mp4Extractor sampleReader;
    public byte state;
    public ChunkReader reader;
    public ExtractorInput input;
    public long atomSize;
    /**
     * Header bytes consumed for the current box: 0 means none read yet, then 8, or 16 with an
     * extended size.
     */
    public int headerSize;
    public int atomType;

    public HeifExtractor() {
        this.scratch = new ByteReader(16);
        this.position = -1L;
        this.state = 0;
    }

    @Override
    public final void release() {
        Mp4Extractor sampleReader = this.sampleReader;
        if (sampleReader != null) {
            sampleReader.getClass();
            this.sampleReader = null;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput extractorInput) throws IOException {
        return HeifSniffer.sniff(extractorInput, true);
    }

    @Override
    public final Extractor getUnderlyingImplementation() {
        return this;
    }

    @Override
    public final void seek(long j, long j2) {
        // Seeking to 0 rewinds to header scanning and forgets the payload offset and inner
        // extractor; other seeks are forwarded only in state 3 and ignored otherwise.
        if (j == 0) {
            this.state = 0;
            this.headerSize = 0;
            this.position = -1L;
            if (this.sampleReader != null) {
                this.sampleReader = null;
                return;
            }
            return;
        }
        if (this.state == 3) {
            Mp4Extractor sampleReader = this.sampleReader;
            sampleReader.getClass();
            sampleReader.seek(j, j2);
        }
    }

    @Override
    public final List<SniffFailure> getSniffFailureDetails() {
        List<SniffFailure> info = ImmutableList.of();
        return info;
    }

    @Override
    public final int read(ExtractorInput extractorInput, PositionHolder positionHolder) throws IOException {
        while (true) {
            int i = 0;
            byte b = this.state;
            if (b != 0) {
                if (b == 1) {
                    // Skips the rest of a non-matching box: atomSize 24 with an 8-byte header
                    // skips 16 bytes, then scanning resumes at the next header.
                    extractorInput.skipFully((int) (this.atomSize - this.headerSize));
                    this.headerSize = 0;
                    this.state = (byte) 0;
                    continue;
                } else if (b != 2) {
                    if (b != 3) {
                        if (b != 4) {
                            Require.unreachable();
                            return i;
                        }
                        return -1;
                    }
                    // A ChunkReader wraps one input object, so a new one is made when read is
                    // called with a different input.
                    if (this.reader == null || extractorInput != this.input) {
                        this.input = extractorInput;
                        this.reader = new ChunkReader(extractorInput, this.position);
                    }
                    Mp4Extractor sampleReader = this.sampleReader;
                    sampleReader.getClass();
                    int i2 = sampleReader.read(this.reader, positionHolder);
                    if (i2 == 1) {
                        // A seek request from the inner extractor is relative to the payload;
                        // adding the offset makes it absolute, e.g. 100 in a payload at 5000
                        // becomes 5100.
                        positionHolder.position += this.position;
                    }
                    return i2;
                }
                if (this.sampleReader == null) {
                    this.sampleReader = new Mp4Extractor(SubtitleParser.Factory.UNSUPPORTED, 8);
                }
                ChunkReader chunkReader = new ChunkReader(extractorInput, this.position);
                this.reader = chunkReader;
                // Sniffing runs on a fresh ChunkReader at the payload; on success the inner
                // extractor's output is wrapped so its positions shift by the payload offset.
                if (this.sampleReader.sniff(chunkReader)) {
                    this.sampleReader.init(new StartOffsetExtractorOutput(this.position, Objects.requireNonNull(this.output)));
                    this.state = (byte) 3;
                } else {
                    ExtractorOutput extractorOutput = this.output;
                    extractorOutput.getClass();
                    extractorOutput.endTracks();
                    this.output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
                    this.state = (byte) 4;
                }
            } else {
                int i3 = this.headerSize;
                ByteReader byteReader = this.scratch;
                if (i3 == 0) {
                    // End of input before a header means no matching box was found, so tracks end
                    // and read reports end of input.
                    if (!extractorInput.readFully(byteReader.data, 0, 8, true)) {
                        ExtractorOutput extractorOutput2 = this.output;
                        extractorOutput2.getClass();
                        extractorOutput2.endTracks();
                        this.output.seekMap(new SeekMap.Unseekable(-9223372036854775807L));
                        this.state = (byte) 4;
                        return -1;
                    }
                    this.headerSize = 8;
                    byteReader.setPosition(0);
                    this.atomSize = byteReader.readUnsignedInt();
                    this.atomType = byteReader.readInt();
                }
                // A 32-bit size of 1 means a 64-bit size follows in the next 8 bytes, making the
                // header 16 bytes long.
                if (this.atomSize == 1) {
                    extractorInput.readFully(byteReader.data, 8, 8);
                    this.headerSize += 8;
                    this.atomSize = byteReader.readLong();
                }
                // The position here is just past the header, so position minus headerLength is the
                // box start and atomSize minus headerLength its payload length.
                if (this.atomType == 1836086884) {
                    long position = extractorInput.getPosition();
                    this.position = position;
                    long headerLength = this.headerSize;
                    MotionPhotoMetadata h = new MotionPhotoMetadata(0L, position - headerLength, -9223372036854775807L, position, this.atomSize - headerLength);
                    ExtractorOutput extractorOutput3 = this.output;
                    extractorOutput3.getClass();
                    TrackOutput trackOutputTrack = extractorOutput3.track(1024, 4);
                    Format.Builder na = new Format.Builder();
                    na.setContainerMimeType(MimeTypes.IMAGE_HEIC);
                    na.setMetadata(new Metadata(new Metadata.Entry[]{h}));
                    trackOutputTrack.format(na.build());
                    this.state = (byte) 2;
                } else {
                    this.state = (byte) 1;
                }
            }
        }
    }

    @Override
    public final void init(ExtractorOutput extractorOutput) {
        this.output = extractorOutput;
    }
}
