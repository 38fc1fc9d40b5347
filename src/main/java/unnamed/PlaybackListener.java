package unnamed;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

import br.com.Zenlara.tv.MainActivity;

/**
 * The main player's analytics listener: keeps the measured download rate (bit/s) in
 * MainActivity.elapsedOffset, which the banner shows as Mbps when the video format gives no bitrate.
 */
public final class PlaybackListener implements AnalyticsListener {
    public final MainActivity activity;

    public PlaybackListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBandwidthEstimate(EventTime eventTime, int totalLoadTimeMs, long totalBytesLoaded, long bitrateEstimate) {
        // Each estimate overwrites the last one, so the banner shows the latest value in bit/s.
        // For example, 4500000 is shown as 4.5 Mbps.
        activity.elapsedOffset = bitrateEstimate;
    }
}
