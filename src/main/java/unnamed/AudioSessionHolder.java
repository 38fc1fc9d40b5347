package unnamed;

import android.content.Context;

/**
 * media3 ExoPlayerImpl look-alike: the internal parts other player internals reach through it
 * (the analytics collector, the audio-session state, the playback-thread message handler and the
 * current settings). Generating a new audio session id is TaskDispatcher kind 20.
 */
public final class AudioSessionHolder {
    /** The playback thread (ExoPlayerImplInternal) side, reached through its message handler. */
    public static final class Internal {
        public final LooperHandler wrapper;

        public Internal(LooperHandler wrapper) {
            this.wrapper = wrapper;
        }
    }

    public final Context context;
    public final PlayerController controller;
    public final AudioSessionCallback callback;
    public final Internal session;
    /** Player settings (a PlayerSettings) a PlaybackMonitor acts on. */
    public Object settings;
    /** The gain setting last applied through a controller request. */
    public GainSetting currentSetting;
    /** The video decoder counters while the video renderer is enabled (media3 videoDecoderCounters). */
    public androidx.media3.exoplayer.DecoderCounters pending;

    /**
     * All parts except settings, currentSetting and pending are final and fixed here. settings can
     * be replaced later; the other two start null.
     */
    public AudioSessionHolder(Context context, PlayerController controller, AudioSessionCallback callback, Internal session, Object settings) {
        this.context = context;
        this.controller = controller;
        this.callback = callback;
        this.session = session;
        this.settings = settings;
    }
}
