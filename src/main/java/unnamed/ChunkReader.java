package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ForwardingExtractorInput;

/**
 * media3 StartOffsetExtractorInput (package-private in media3 1.8.0): an input that starts at
 * startOffset of the wrapped input, so positions and the length are reported relative to that
 * offset, and a retry position is moved back by it.
 */
public final class ChunkReader extends ForwardingExtractorInput {
    private final long startOffset;

    /** Wraps input, which must already be at or past startOffset. */
    public ChunkReader(ExtractorInput input, long startOffset) {
        super(input);
        // A wrapped position below startOffset would make getPosition negative.
        Assertions.checkArgument(input.getPosition() >= startOffset);
        this.startOffset = startOffset;
    }

    @Override
    public long getPosition() {
        return super.getPosition() - this.startOffset;
    }

    @Override
    public long getPeekPosition() {
        return super.getPeekPosition() - this.startOffset;
    }

    @Override
    public long getLength() {
        // For example, a wrapped length of 1000 with startOffset 200 reports 800.
        return super.getLength() - this.startOffset;
    }

    @Override
    public <E extends Throwable> void setRetryPosition(long position, E e) throws E {
        // Callers give positions relative to startOffset, and the wrapped input needs absolute
        // ones, so the offset is added back.
        super.setRetryPosition(position + this.startOffset, e);
    }
}
