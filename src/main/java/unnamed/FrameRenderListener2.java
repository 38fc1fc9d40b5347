/*
 * Callback given a frame's presentation time, release time and format details.
 */
package unnamed;

import android.media.MediaFormat;

public interface FrameRenderListener2 {
    void onFrameAvailable(long presentationTimeUs, long releaseTimeNs, GainSetting format, MediaFormat mediaFormat);
}
