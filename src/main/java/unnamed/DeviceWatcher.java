package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import androidx.media3.common.Player;

import java.util.concurrent.Executor;

/**
 * media3 StreamVolumeManager look-alike: follows the volume and mute state of one audio stream.
 * Its volume-change receiver (AppBroadcastReceiver kind 0) re-reads them on the executor
 * (DeviceWatcherTask kind 2) and the listener hears of each change.
 */
public class DeviceWatcher {
    public final Context context;
    public final AudioManager audioManager;
    public final Executor executor;
    public final Player.Listener listener;
    public final int streamType;
    public int volume;
    public boolean muted;

    public DeviceWatcher(Context context, Executor executor, Player.Listener listener, int streamType) {
        // Holds the application context, so the watcher never keeps an Activity alive.
        this.context = context.getApplicationContext();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.executor = executor;
        this.listener = listener;
        this.streamType = streamType;
        // The starting state is read here, so updates report only changes made after construction.
        this.volume = readVolume();
        this.muted = readMuted();
    }

    public int readVolume() {
        try {
            return audioManager.getStreamVolume(streamType);
        } catch (RuntimeException e) {
            return audioManager.getStreamMaxVolume(streamType);
        }
    }

    public boolean readMuted() {
        // isStreamMute exists from API 23 on; on earlier versions a volume of zero counts as
        // muted.
        return Build.VERSION.SDK_INT >= 23 ? audioManager.isStreamMute(streamType) : readVolume() == 0;
    }

    /** Reads the stream's volume and mute state again and tells the listener if either changed. */
    public void updateVolumeAndNotifyIfChanged() {
        int newVolume = readVolume();
        boolean newMuted = readMuted();
        // The listener hears only of a real change, so repeated broadcasts with the same state
        // stay silent.
        if (newVolume != volume || newMuted != muted) {
            volume = newVolume;
            muted = newMuted;
            listener.onDeviceVolumeChanged(newVolume, newMuted);
        }
    }
}
