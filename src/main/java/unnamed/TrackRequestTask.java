package unnamed;

import androidx.media3.exoplayer.DecoderReuseEvaluation;

/**
 * One analytics event of the player (media3 DefaultAnalyticsCollector's event lambdas), sent to
 * each AnalyticsEventListener with its event time. Kind 19 is an audio input format change, kind
 * 17 a video input format change, kind 6 the player's release, kinds 29 and 15 an audio track
 * initialized and released.
 */
public final class TrackRequestTask implements ListenerEvent {
    public final TrackRequest eventTime;
    public final GainSetting format;
    public final DecoderReuseEvaluation evaluation;
    /**
     * The kind decides which constructor fields are set and which listener method is called. A
     * kind missing from the switch is handled as 19.
     */
    public final byte kind;
    /** Kinds 29 and 15: the audio track that was initialized or released. */
    public final androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig audioTrackConfig;

    public TrackRequestTask(TrackRequest eventTime, GainSetting format, DecoderReuseEvaluation evaluation, byte kind) {
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = evaluation;
        this.kind = kind;
        // Each event fills either format and evaluation or audioTrackConfig. The fields it does
        // not fill stay null.
        this.audioTrackConfig = null;
    }

    public TrackRequestTask(TrackRequest eventTime, androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig audioTrackConfig, byte kind) {
        this.eventTime = eventTime;
        this.format = null;
        this.evaluation = null;
        this.kind = kind;
        this.audioTrackConfig = audioTrackConfig;
    }

    /** Kinds 118 and 121 (events 1018 and 1021): the frame count and the time that come with it. */
    public int frameCount;
    public long frameTime;

    /** Dropped video frames (event 1018): the count and the elapsed ms; kind 118. */
    public TrackRequestTask(TrackRequest eventTime, int droppedFrames, long elapsedMs) {
        // For kind 118, frameTime holds elapsed milliseconds. For kind 121 it holds an offset in
        // microseconds, so its unit depends on the kind.
        this(eventTime, null, null, (byte) 118);
        this.frameCount = droppedFrames;
        this.frameTime = elapsedMs;
    }

    /** Video frame processing offset (event 1021): the total offset in us and the frame count; kind 121. */
    public TrackRequestTask(TrackRequest eventTime, long totalProcessingOffsetUs, int frameCount) {
        // This constructor differs from the one above only in argument order, (long, int) against
        // (int, long). Swapping the argument types picks the other event.
        this(eventTime, null, null, (byte) 121);
        this.frameCount = frameCount;
        this.frameTime = totalProcessingOffsetUs;
    }

    /** Kind 21: the video decoder counters of the renderer that was enabled. */
    public androidx.media3.exoplayer.DecoderCounters counters;

    public TrackRequestTask(TrackRequest eventTime, androidx.media3.exoplayer.DecoderCounters counters, byte kind) {
        this(eventTime, null, null, kind);
        this.counters = counters;
    }

    public TrackRequestTask(TrackRequest eventTime, byte kind) {
        this(eventTime, null, null, kind);
    }

    @Override
    public void dispatchTo(Object listener) {
        // Every listener must be an AnalyticsEventListener; anything else throws
        // ClassCastException here.
        AnalyticsEventListener analytics = (AnalyticsEventListener) listener;
        switch (this.kind) {
            case 6:
                analytics.onPlayerReleased(eventTime);
                return;
            case 21:
                analytics.onVideoEnabled(eventTime, counters);
                return;
            case 118:
                analytics.onDroppedVideoFrames(eventTime, frameCount, frameTime);
                return;
            case 121:
                analytics.onVideoFrameProcessingOffset(eventTime, frameTime, frameCount);
                return;
            case 17:
                analytics.onVideoInputFormatChanged(eventTime, format, evaluation);
                return;
            case 15:
                analytics.onAudioTrackReleased(eventTime, audioTrackConfig);
                return;
            case 29:
                analytics.onAudioTrackInitialized(eventTime, audioTrackConfig);
                return;
            // Kind 19 and every kind not listed above end here. A new kind without its own case
            // arrives as an audio input format change.
            case 19:
            default:
                analytics.onAudioInputFormatChanged(eventTime, format, evaluation);
                return;
        }
    }
}
