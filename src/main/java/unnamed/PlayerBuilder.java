/*
 * Collects optional player components and builds an ExoPlayer from them through media3's own
 * ExoPlayer.Builder. Each setter stores one component and returns this for chaining. build passes
 * each non-null component to the real builder and leaves the rest at its defaults. An instance
 * builds once: after build, buildCalled is true, so any setter or a second build fails checkState
 * with IllegalStateException.
 */
package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LivePlaybackSpeedControl;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.RenderersFactory;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

/**
 * ExoPlayer.Builder look-alike whose buildCalled and livePlaybackSpeedControl are fields the caller
 * reads and writes (package-private in the real builder); build() hands everything to the real
 * ExoPlayer.Builder.
 */
public final class PlayerBuilder {
    public final Context context;
    public boolean buildCalled;
    /**
     * Has no setter, so callers assign it directly, before build, for it to take effect.
     */
    public LivePlaybackSpeedControl livePlaybackSpeedControl;
    public RenderersFactory renderersFactory;
    public BandwidthMeter bandwidthMeter;
    public LoadControl loadControl;

    public PlayerBuilder(Context context) {
        this.context = context;
    }

    public final PlayerBuilder setRenderersFactory(RenderersFactory renderersFactory) {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        this.renderersFactory = renderersFactory;
        return this;
    }

    public final PlayerBuilder setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        this.bandwidthMeter = bandwidthMeter;
        return this;
    }

    public final PlayerBuilder setLoadControl(LoadControl loadControl) {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        this.loadControl = loadControl;
        return this;
    }

    public final ExoPlayer build() {
        androidx.media3.common.util.Assertions.checkState(!buildCalled);
        // Set before the real build runs, so this instance cannot build again even if that call
        // throws.
        buildCalled = true;
        // A factory goes in through the constructor overload that takes one; with none, the
        // context-only constructor is used.
        ExoPlayer.Builder builder = renderersFactory != null ? new ExoPlayer.Builder(context, renderersFactory) : new ExoPlayer.Builder(context);
        if (bandwidthMeter != null) {
            builder.setBandwidthMeter(bandwidthMeter);
        }
        if (loadControl != null) {
            builder.setLoadControl(loadControl);
        }
        if (livePlaybackSpeedControl != null) {
            builder.setLivePlaybackSpeedControl(livePlaybackSpeedControl);
        }
        return builder.build();
    }
}
