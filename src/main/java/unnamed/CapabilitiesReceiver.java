package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;

import androidx.media3.common.AudioAttributes;
import androidx.media3.exoplayer.audio.AudioCapabilities;
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver;

import java.util.Arrays;
import java.util.List;

/**
 * media3 AudioCapabilitiesReceiver look-alike: keeps the audio capabilities of the current output
 * (for the given audio attributes and routed device) and tells the listener when they change; its
 * HDMI plug receiver is AppBroadcastReceiver kind 2.
 */
public class CapabilitiesReceiver {
    public final Context context;
    public final AudioCapabilitiesReceiver.Listener listener;
    public AudioAttributes audioAttributes;
    public AudioDeviceInfo routedDevice;
    public AudioCapabilities audioCapabilities;
    public boolean registered;

    public CapabilitiesReceiver(Context context, AudioCapabilitiesReceiver.Listener listener,
            AudioAttributes audioAttributes, AudioDeviceInfo routedDevice) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.audioAttributes = audioAttributes;
        this.routedDevice = routedDevice;
    }

    /** The audio output devices currently present. */
    public List<AudioDeviceInfo> audioDevices() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Arrays.asList(audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS));
    }

    /** Stores new capabilities and tells the listener, while registered and only if they differ. */
    public void onNewAudioCapabilities(AudioCapabilities newCapabilities) {
        if (registered && !newCapabilities.equals(audioCapabilities)) {
            audioCapabilities = newCapabilities;
            listener.onAudioCapabilitiesChanged(newCapabilities);
        }
    }
}
