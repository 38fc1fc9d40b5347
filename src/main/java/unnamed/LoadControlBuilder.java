/*
 * Collects buffer settings, checks them the way DefaultLoadControl.Builder does, and then builds a
 * single LoadControlConfig. After build, the buildCalled check makes every setter and build itself
 * fail.
 */
package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;

import java.util.Collections;

/** DefaultLoadControl.Builder look-alike whose build() gives a LoadControlConfig. */
public final class LoadControlBuilder {
    public int minBufferMs = DefaultLoadControl.DEFAULT_MIN_BUFFER_MS;
    public int maxBufferMs = DefaultLoadControl.DEFAULT_MAX_BUFFER_MS;
    public int bufferForPlaybackMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS;
    public int bufferForPlaybackAfterRebufferMs = DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS;
    public int targetBufferBytes = DefaultLoadControl.DEFAULT_TARGET_BUFFER_BYTES;
    public boolean prioritizeTimeOverSizeThresholds = DefaultLoadControl.DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS;
    /**
     * Set by the first build; after that, checkState throws IllegalStateException on any further
     * call.
     */
    public boolean buildCalled;

    public final LoadControlBuilder setBufferDurationsMs(int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs) {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        LoadControlConfig.assertGreaterOrEqual(bufferForPlaybackMs, 0, "bufferForPlaybackMs", "0");
        LoadControlConfig.assertGreaterOrEqual(bufferForPlaybackAfterRebufferMs, 0, "bufferForPlaybackAfterRebufferMs", "0");
        // Example: minBufferMs 1000 with bufferForPlaybackMs 2500 fails here with "minBufferMs
        // cannot be less than bufferForPlaybackMs". All checks run before any assignment, so a
        // rejected call leaves the earlier values in place.
        LoadControlConfig.assertGreaterOrEqual(minBufferMs, bufferForPlaybackMs, "minBufferMs", "bufferForPlaybackMs");
        LoadControlConfig.assertGreaterOrEqual(minBufferMs, bufferForPlaybackAfterRebufferMs, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        LoadControlConfig.assertGreaterOrEqual(maxBufferMs, minBufferMs, "maxBufferMs", "minBufferMs");
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        return this;
    }

    /**
     * The value is taken as given, with no range check.
     */
    public final LoadControlBuilder setTargetBufferBytes(int targetBufferBytes) {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        this.targetBufferBytes = targetBufferBytes;
        return this;
    }

    public final LoadControlBuilder setPrioritizeTimeOverSizeThresholds(boolean prioritizeTimeOverSizeThresholds) {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        return this;
    }

    public final LoadControlConfig build() {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        buildCalled = true;
        // Each duration is passed twice, once for audio and once for video, so the config's
        // Math.max returns the same value. The back buffer is not kept from a keyframe, and the
        // empty map makes the target size the one set here.
        return new LoadControlConfig(new BufferAllocator((byte) 2), minBufferMs, minBufferMs, maxBufferMs, maxBufferMs, bufferForPlaybackMs,
                bufferForPlaybackMs, bufferForPlaybackAfterRebufferMs, bufferForPlaybackAfterRebufferMs, targetBufferBytes,
                prioritizeTimeOverSizeThresholds, false, Collections.emptyMap());
    }
}
