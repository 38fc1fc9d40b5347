/*
 * Makes one attempt to hand an audio ByteBuffer to the PlaybackMonitor held by the owning
 * PlayerSettings. The result goes in the owner's writeSucceeded flag: true when the buffer was
 * consumed, skipped as empty, or dropped by a stall reset, and false when the caller must offer it
 * again. First any queued config is applied, including the offload end-of-stream and gapless
 * setup. Pending output is then drained and a pending reset is honoured. A new buffer has its
 * frames counted and its timestamp checked against the expected one. Frames or bytes are counted
 * as written, and the data is written out.
 */
package unnamed;

import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BufferWriteTask implements Task {
    public final PlayerSettings owner;
    public final ByteBuffer buffer;
    public final long presentationTimeUs;
    public final int frameSize;

    public BufferWriteTask(PlayerSettings playerSettings, ByteBuffer byteBuffer, long presentationTimeUs, int frameSize) {
        this.owner = playerSettings;
        this.buffer = byteBuffer;
        this.presentationTimeUs = presentationTimeUs;
        this.frameSize = frameSize;
    }

    @Override
    public final void run() throws WriteException {
        PlayerSettings playerSettings = this.owner;
        AtomicBoolean atomicBoolean = playerSettings.writeSucceeded;
        PlaybackMonitor playbackMonitor = playerSettings.audioSink;
        TimestampState timestampState = playbackMonitor.entry;
        ByteBuffer pendingBuffer = playbackMonitor.pendingBuffer;
        ByteBuffer byteBuffer = this.buffer;
        // Only one buffer may be in flight: a buffer is accepted only when no partial buffer is
        // pending, or when it is the same object being resumed.
        Checks.checkArgument(pendingBuffer == null || byteBuffer == pendingBuffer);
        PendingConfig pendingConfig = playbackMonitor.pendingConfig;
        long j = this.presentationTimeUs;
        // Leaving this block reports the buffer as not handled yet.
        process:
        {
            // A queued config is applied only once the monitor reports itself configured; until
            // then the buffer waits.
            if (pendingConfig != null) {
                if (!playbackMonitor.isConfigured()) {
                    break process;
                }
                reconfigure:
                {
                    if (playbackMonitor.outputStream != null) {
                        AudioConfig previousConfig = (AudioConfig) playbackMonitor.currentConfig.config;
                        playbackMonitor.setFormat((GainSetting) playbackMonitor.pendingConfig.sourceGain);
                        // When the new config differs from the old one, the old output is drained
                        // first; while data remains pending the write is retried later, and once
                        // drained the output is reset so it is rebuilt.
                        if (!((AudioConfig) playbackMonitor.pendingConfig.config).equals(previousConfig)) {
                            playbackMonitor.flushPending();
                            if (playbackMonitor.hasPendingData()) {
                                break process;
                            }
                            playbackMonitor.reset();
                            break reconfigure;
                        }
                    }
                    playbackMonitor.currentConfig = playbackMonitor.pendingConfig;
                    playbackMonitor.pendingConfig = null;
                    AudioOutput output = playbackMonitor.outputStream;
                    // For an offloaded track whose new config also asks for offload, API 29+ marks
                    // end of stream if the track is playing (play state 3 is
                    // AudioTrack.PLAYSTATE_PLAYING) and passes the delay and padding frames to the
                    // track.
                    if (output != null && output.isOffloaded() && ((AudioConfig) playbackMonitor.currentConfig.config).offload) {
                        AudioOutput offloadOutput = playbackMonitor.outputStream;
                        AudioTrack track = offloadOutput.track;
                        int sdkInt = Build.VERSION.SDK_INT;
                        if (sdkInt >= 29 && track.getPlayState() == 3) {
                            track.setOffloadEndOfStream();
                            TimestampTracker timestampTracker = offloadOutput.tracker;
                            timestampTracker.endOfStream = true;
                            timestampTracker.handler.state.pending = true;
                        }
                        AudioOutput paddingOutput = playbackMonitor.outputStream;
                        GainSetting gain = (GainSetting) playbackMonitor.currentConfig.gain;
                        int delay = gain.delay;
                        int padding = gain.padding;
                        if (sdkInt >= 29) {
                            paddingOutput.track.setOffloadDelayPadding(delay, padding);
                        }
                        playbackMonitor.offloadPending = true;
                    }
                }
                playbackMonitor.applyStartTime(j);
            }
            // processPending returning false means more draining is needed; a non-fatal
            // WriteException is reported to the timestamp state and the buffer is retried.
            if (!playbackMonitor.hasPendingWork()) {
                try {
                    if (!playbackMonitor.processPending()) {
                        break process;
                    }
                } catch (WriteException e) {
                    if (e.fatal) {
                        throw e;
                    }
                    timestampState.reportError(e);
                    break process;
                }
            }
            timestampState.pending = null;
            // This value is used as a "no time" sentinel; the stall check compares against it
            // before treating lastPositionUpdate as a time.
            timestampState.timestampA = -9223372036854775807L;
            timestampState.timestampB = -9223372036854775807L;
            // After a reset the time base restarts at this buffer's timestamp, clamped so a
            // negative timestamp starts at 0.
            if (playbackMonitor.pendingReset) {
                playbackMonitor.timeOffset = Math.max(0L, j);
                playbackMonitor.discontinuity = false;
                playbackMonitor.pendingReset = false;
                if (playbackMonitor.needsRestart()) {
                    playbackMonitor.restartStream();
                }
                playbackMonitor.applyStartTime(j);
                if (playbackMonitor.pendingFlush) {
                    playbackMonitor.flushOutput();
                }
            }
            if (playbackMonitor.pendingBuffer == null) {
                Checks.checkArgument(byteBuffer.order() == ByteOrder.LITTLE_ENDIAN);
                // Empty buffers, and non-passthrough buffers holding zero whole frames, are
                // reported handled without writing; the frame count is computed once per buffer
                // and cached in pendingFrameCount.
                if (!byteBuffer.hasRemaining() || !playbackMonitor.currentConfig.isPassthrough() && playbackMonitor.pendingFrameCount == 0 && (playbackMonitor.pendingFrameCount = PlaybackMonitor.countFrames(((AudioConfig) playbackMonitor.currentConfig.config).frameBytes, byteBuffer)) == 0) {
                    atomicBoolean.set(true);
                    return;
                }
                if (playbackMonitor.pendingStart != null) {
                    if (!playbackMonitor.isConfigured()) {
                        break process;
                    }
                    playbackMonitor.applyStartTime(j);
                    playbackMonitor.pendingStart = null;
                }
                long timeOffset = playbackMonitor.timeOffset;
                PendingConfig currentConfig = playbackMonitor.currentConfig;
                // Written frames minus the config delay, scaled by the sample rate and shifted by
                // timeOffset, give the time this buffer should start at; in passthrough the frames
                // are derived from bytes.
                long writtenFrames = (currentConfig.isPassthrough() ? playbackMonitor.writtenBytes / playbackMonitor.currentConfig.frameBytes : playbackMonitor.writtenFrames) - playbackMonitor.config.delay;
                long expectedTimeUs = AppConstants.scaleTimestamp(((GainSetting) currentConfig.gain).sampleRate, writtenFrames) + timeOffset;
                // A gap above 200000 µs is reported once and flagged: for example, expected
                // 1000000 and got 1250000 differ by 250000.
                if (!playbackMonitor.discontinuity && Math.abs(expectedTimeUs - j) > 200000L) {
                    Presenter presenter = playbackMonitor.presenter;
                    if (presenter != null) {
                        presenter.onError(new TimestampDiscontinuityException("Unexpected audio track timestamp discontinuity: expected " + expectedTimeUs + ", got " + j));
                    }
                    playbackMonitor.discontinuity = true;
                }
                if (playbackMonitor.discontinuity) {
                    if (!playbackMonitor.isConfigured()) {
                        break process;
                    }
                    // The offset absorbs the gap so later expected times line up: in the example
                    // above the adjustment is 250000 and timeOffset grows by it; the owner is
                    // flagged only for a nonzero adjustment.
                    long adjustment = j - expectedTimeUs;
                    playbackMonitor.timeOffset += adjustment;
                    playbackMonitor.discontinuity = false;
                    playbackMonitor.applyStartTime(j);
                    Presenter presenter2 = playbackMonitor.presenter;
                    if (presenter2 != null && adjustment != 0L) {
                        ((PlayerSettings) presenter2.owner).discontinuityFlag = true;
                    }
                }
                boolean passthrough = playbackMonitor.currentConfig.isPassthrough();
                int frameSize = this.frameSize;
                // Accounting happens before the write: passthrough counts bytes, other modes add
                // pendingFrameCount multiplied by this task's frameSize.
                if (passthrough) {
                    playbackMonitor.writtenBytes += (long) byteBuffer.remaining();
                } else {
                    long previousFrames = playbackMonitor.writtenFrames;
                    playbackMonitor.writtenFrames = (long) playbackMonitor.pendingFrameCount * frameSize + previousFrames;
                }
                // Storing the buffer as pending lets later runs resume it from its remaining
                // bytes.
                playbackMonitor.pendingBuffer = byteBuffer;
                playbackMonitor.pendingMode = frameSize;
                playbackMonitor.pendingRemaining = byteBuffer.remaining();
                playbackMonitor.pendingOffset = 0L;
            }
            playbackMonitor.writeOutput(j);
            // A fully drained buffer frees the pending slot and counts as handled.
            if (!playbackMonitor.pendingBuffer.hasRemaining()) {
                playbackMonitor.pendingBuffer = null;
                playbackMonitor.pendingMode = 0;
                atomicBoolean.set(true);
                return;
            }
            AudioOutput output = playbackMonitor.outputStream;
            TimestampTracker tracker = output.tracker;
            long positionUs = output.getPositionUs();
            // A nonzero position whose last update is at least 200 ms old is treated as a stalled
            // output; it is reset and the buffer is reported handled, so it is not retried.
            if (tracker.lastPositionUpdate != -9223372036854775807L && positionUs > 0L) {
                tracker.clock.getClass();
                if (SystemClock.elapsedRealtime() - tracker.lastPositionUpdate >= 200L) {
                    CoroutineBuilders.warn("DefaultAudioSink", "Resetting stalled audio output");
                    playbackMonitor.reset();
                    atomicBoolean.set(true);
                    return;
                }
            }
        }
        atomicBoolean.set(false);
    }
}
