package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.source.MediaLoadData;

/**
 * media3 AnalyticsListener look-alike: the player's analytics callbacks, each told the event time
 * (a TrackRequest) where the event has one. As in media3, every callback has an empty default, so a
 * listener overrides only the events it records.
 */
public interface AnalyticsEventListener {
    /**
     * Unlike the media3 callback, a failure carries no event time here.
     */
    default void onPlaybackFailure(PlaybackException error) {
    }

    /**
     * Track changes and loaded media data also come without an event time.
     */
    default void onTrackEvent(androidx.media3.common.Tracks tracks) {
    }

    default void onMediaDataLoaded(MediaLoadData mediaLoadData) {
    }

    /**
     * format is this program's GainSetting type; evaluation tells whether the existing decoder was
     * reused for the new format.
     */
    default void onAudioInputFormatChanged(TrackRequest eventTime, GainSetting format, DecoderReuseEvaluation evaluation) {
    }

    default void onVideoInputFormatChanged(TrackRequest eventTime, GainSetting format, DecoderReuseEvaluation evaluation) {
    }

    /** Video frames were dropped: the count since the last report, over elapsedMs (media3 EVENT_DROPPED_VIDEO_FRAMES). */
    default void onDroppedVideoFrames(TrackRequest eventTime, int droppedFrames, long elapsedMs) {
    }
    /** The average offset of the rendered video frames (media3 EVENT_VIDEO_FRAME_PROCESSING_OFFSET). */
    default void onVideoFrameProcessingOffset(TrackRequest eventTime, long totalProcessingOffsetUs, int frameCount) {
    }
    /** The video renderer was enabled; counters counts its decoder's work (media3 EVENT_VIDEO_ENABLED). */
    default void onVideoEnabled(TrackRequest eventTime, androidx.media3.exoplayer.DecoderCounters counters) {
    }
    /** The video renderer was disabled, with its decoder's final counts (media3 EVENT_VIDEO_DISABLED). */
    default void onVideoDisabled(TrackRequest eventTime, androidx.media3.exoplayer.DecoderCounters counters) {
    }
    /**
     * Only the event time is passed; the player itself is not handed to the listener.
     */
    default void onPlayerReleased(TrackRequest eventTime) {
    }

    /**
     * The sink's track configuration, given when its AudioTrack is set up and again when it is
     * released.
     */
    default void onAudioTrackInitialized(TrackRequest eventTime, androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig audioTrackConfig) {
    }

    default void onAudioTrackReleased(TrackRequest eventTime, androidx.media3.exoplayer.audio.AudioSink.AudioTrackConfig audioTrackConfig) {
    }
}
