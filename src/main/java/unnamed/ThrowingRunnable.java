/*
 * Task whose run may throw a video frame processing or playback exception.
 */
package unnamed;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.exoplayer.ExoPlaybackException;

public interface ThrowingRunnable {
    void run() throws VideoFrameProcessingException, ExoPlaybackException;
}
