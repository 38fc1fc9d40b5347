package unnamed;

import androidx.media3.common.C;
import androidx.media3.exoplayer.upstream.DefaultAllocator;

/**
 * The allocator a load control hands out media buffers from. Kind 2: the one DefaultLoadControl
 * builds for itself, trimmed on reset, in segments of C.DEFAULT_BUFFER_SEGMENT_SIZE (64 KiB).
 */
public final class BufferAllocator {
    public final byte kind;
    public final DefaultAllocator allocator;

    public BufferAllocator(byte kind) {
        // Kind 2 is the only one built; any other fails at construction.
        if (kind != 2) {
            throw new IllegalArgumentException("BufferAllocator kind " + kind);
        }
        this.kind = kind;
        // The true flag trims the allocator when it is reset; each allocation is one 64 KiB
        // segment.
        this.allocator = new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE);
    }
}
