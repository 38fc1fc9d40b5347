/*
 * Lets media3's default live speed control take its tolerances in microseconds. The constructor
 * converts them and builds one control. Each LivePlaybackSpeedControl method passes its call
 * straight to that control, so live configurations, offset overrides and rebuffer notices all
 * change the state that later speed answers come from.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.DefaultLivePlaybackSpeedControl;
import androidx.media3.exoplayer.LivePlaybackSpeedControl;

/**
 * DefaultLivePlaybackSpeedControl with the fallback speed range, the live-offset error tolerated
 * at unit speed and the target-offset increase after a rebuffer (both in microseconds) given.
 */
public final class LivePlaybackConfig implements LivePlaybackSpeedControl {
    public final DefaultLivePlaybackSpeedControl control;

    public LivePlaybackConfig(float fallbackMinPlaybackSpeed, float fallbackMaxPlaybackSpeed, long maxLiveOffsetErrorUsForUnitSpeed, long targetLiveOffsetIncrementOnRebufferUs) {
        // The builder's setters take milliseconds, so both microsecond values go through
        // AppConstants.usToMs; any builder setting not named here keeps its default.
        this.control = new DefaultLivePlaybackSpeedControl.Builder()
                .setFallbackMinPlaybackSpeed(fallbackMinPlaybackSpeed)
                .setFallbackMaxPlaybackSpeed(fallbackMaxPlaybackSpeed)
                .setMaxLiveOffsetErrorMsForUnitSpeed(AppConstants.usToMs(maxLiveOffsetErrorUsForUnitSpeed))
                .setTargetLiveOffsetIncrementOnRebufferMs(AppConstants.usToMs(targetLiveOffsetIncrementOnRebufferUs))
                .build();
    }

    @Override
    public final void setLiveConfiguration(MediaItem.LiveConfiguration liveConfiguration) {
        control.setLiveConfiguration(liveConfiguration);
    }

    @Override
    public final void setTargetLiveOffsetOverrideUs(long liveOffsetUs) {
        control.setTargetLiveOffsetOverrideUs(liveOffsetUs);
    }

    @Override
    public final void notifyRebuffer() {
        control.notifyRebuffer();
    }

    /**
     * Returns the speed the wrapped control computes for the current live offset and buffered
     * duration, both in microseconds.
     */
    @Override
    public final float getAdjustedPlaybackSpeed(long liveOffsetUs, long bufferedDurationUs) {
        return control.getAdjustedPlaybackSpeed(liveOffsetUs, bufferedDurationUs);
    }

    @Override
    public final long getTargetLiveOffsetUs() {
        return control.getTargetLiveOffsetUs();
    }
}
