package unnamed;

import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * media3 DrmSessionEventListener / MediaSourceEventListener look-alike: told of a load's data or
 * error for one media period of one window.
 */
public interface DrmEventListener {
    /**
     * windowIndex and mediaPeriodId identify the load that failed; error is its cause.
     */
    void onError(int windowIndex, Key mediaPeriodId, Exception error);

    void onLoaded(int windowIndex, Key mediaPeriodId, MediaLoadData mediaLoadData);
}
