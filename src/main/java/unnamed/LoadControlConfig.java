package unnamed;

import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.analytics.PlayerId;

import java.util.Map;

/**
 * DefaultLoadControl built from the thirteen values MainActivity gives: the allocator; minimum and
 * maximum buffer, the buffer needed to start and to restart after a rebuffer (each given twice, the
 * same value, for audio and video); the target buffer size (-1: computed from the selected
 * tracks); whether time wins over the size cap; whether the back buffer is kept from a keyframe;
 * and target buffer sizes per player name, of which the entry for players built without a name
 * (PlayerId.UNSET) replaces the target size.
 */
public class LoadControlConfig extends DefaultLoadControl {

    public LoadControlConfig(BufferAllocator allocator, int minBufferAudioMs, int minBufferVideoMs, int maxBufferAudioMs, int maxBufferVideoMs,
            int bufferForPlaybackMs, int bufferForPlaybackVideoMs, int bufferForPlaybackAfterRebufferMs, int bufferForPlaybackAfterRebufferVideoMs,
            int targetBufferBytes, boolean prioritizeTimeOverSizeThresholds, boolean retainBackBufferFromKeyframe, Map targetBufferBytesByPlayer) {
        // DefaultLoadControl takes one value per threshold, so the larger of the audio and video
        // values wins. For example, 15000 audio and 50000 video gives 50000. The back buffer
        // duration is always DefaultLoadControl's default.
        super(allocator.allocator, Math.max(minBufferAudioMs, minBufferVideoMs), Math.max(maxBufferAudioMs, maxBufferVideoMs),
                Math.max(bufferForPlaybackMs, bufferForPlaybackVideoMs), Math.max(bufferForPlaybackAfterRebufferMs, bufferForPlaybackAfterRebufferVideoMs),
                targetFor(targetBufferBytes, targetBufferBytesByPlayer), prioritizeTimeOverSizeThresholds, DefaultLoadControl.DEFAULT_BACK_BUFFER_DURATION_MS,
                retainBackBufferFromKeyframe);
    }

    /**
     * The PlayerId.UNSET entry replaces targetBufferBytes only when it is a Number, narrowed by
     * intValue(). A null map, a missing entry or another type keeps targetBufferBytes. Other
     * player names are never read.
     */
    private static int targetFor(int targetBufferBytes, Map targetBufferBytesByPlayer) {
        Object size = targetBufferBytesByPlayer != null ? targetBufferBytesByPlayer.get(PlayerId.UNSET.name) : null;
        return size instanceof Number ? ((Number) size).intValue() : targetBufferBytes;
    }

    /** DefaultLoadControl's own argument check: value must not be below min. */
    public static void assertGreaterOrEqual(int value, int min, String name, String minName) {
        androidx.media3.common.util.Assertions.checkArgument(value >= min, name + " cannot be less than " + minName);
    }
}
