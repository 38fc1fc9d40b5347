/*
 * Playback clock driven by SystemClock.elapsedRealtime. The position is baseMillis plus the time
 * since startMillis, scaled by playbackSpeed. Changing the base or the speed while running
 * re-anchors startMillis to the current moment, so time already played is never rescaled.
 */
package unnamed;

import android.os.SystemClock;

import androidx.media3.common.util.Util;

public final class ElapsedTimer implements PlaybackClock {
    public boolean running;
    public SpeedParams playbackSpeed;
    public long baseMillis;
    public long startMillis;

    public final void setBaseMillis(long j) {
        this.baseMillis = j;
        if (this.running) {
            this.startMillis = SystemClock.elapsedRealtime();
        }
    }

    public final void start() {
        if (!this.running) {
            this.startMillis = SystemClock.elapsedRealtime();
            this.running = true;
        }
    }

    @Override // unnamed.PlaybackClock
    public final SpeedParams getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    @Override // unnamed.PlaybackClock
    public final void setPlaybackSpeed(SpeedParams speed) {
        if (this.running) {
            // Folds the time played so far, at the old speed, into the base before the speed
            // changes.
            setBaseMillis(getPosition());
        }
        this.playbackSpeed = speed;
    }

    @Override // unnamed.PlaybackClock
    public final boolean hasSkippedSilence() {
        return false;
    }

    @Override // unnamed.PlaybackClock
    public final long getPosition() {
        long j = this.baseMillis;
        if (this.running) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.startMillis;
            SpeedParams speed = this.playbackSpeed;
            // At speed 1.0 the elapsed milliseconds are converted with Util.msToUs: 2 ms elapsed
            // adds 2000. At any other speed the elapsed time is multiplied by scaledPerMs instead.
            if (speed.speed != 1.0f) {
                elapsedRealtime *= speed.scaledPerMs;
            } else {
                elapsedRealtime = Util.msToUs(elapsedRealtime);
            }
            return j + elapsedRealtime;
        }
        return j;
    }
}
