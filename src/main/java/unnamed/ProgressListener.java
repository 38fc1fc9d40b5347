/*
 * Callback reporting bytes read with texture info, then completion.
 */
package unnamed;

import androidx.media3.common.GlTextureInfo;

public interface ProgressListener {
    void notifyProgress(GlTextureInfo transferInfo, long bytesRead);
    void onComplete();
}
