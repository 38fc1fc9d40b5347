package unnamed;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;

/**
 * media3 Player.Listener under the callback names Dispatcher2 calls: each renamed callback hands
 * on to the real one (onMediaMetadataChanged, onAudioAttributesChanged, onDeviceInfoChanged,
 * onPlaybackParametersChanged), so a Player.Listener implementation receives them.
 */
public interface PlayerEventListener extends Player.Listener {
    /**
     * These defaults forward to the real Player.Listener callbacks, so a listener that overrides
     * only those still gets these events. Overriding one of these instead skips the real callback.
     */
    default void onMetadataChanged(MediaMetadata mediaMetadata) {
        onMediaMetadataChanged(mediaMetadata);
    }

    default void onAudioSettingsChanged(AudioAttributes audioAttributes) {
        onAudioAttributesChanged(audioAttributes);
    }

    default void onDeviceDetailsChanged(DeviceInfo deviceInfo) {
        onDeviceInfoChanged(deviceInfo);
    }

    default void onPlaybackParamsChanged(PlaybackParameters playbackParameters) {
        onPlaybackParametersChanged(playbackParameters);
    }
}
