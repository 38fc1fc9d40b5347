package unnamed;

import android.content.Context;
import android.media.AudioManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen a phone remote drives (ConnectServer.playerStateProvider, or the current activity).
 * Implementers (MainActivity, PlayerActivity) write the abstract methods; the phone-command
 * callers (MediaTask kind 2, ConnectServer.getState, the pos ticker, PendingTimeoutRunnable) use
 * the default names, which hand on to them.
 */
public interface StateProvider {

    /** The {"t":"state",...} snapshot pushed to the phones. */
    JSONObject buildState() throws JSONException;

    /** Per-screen positions ({idx, st, playing}) for the 1 s "pos" message. */
    JSONArray buildSyncState() throws JSONException;

    /**
     * togglePlayPause hands on to this, so it is what the phone's play/pause command runs.
     */
    void onSync();

    /** The phones' audio routes (PhoneAudioStatus list) changed. */
    void onPhoneAudioChanged(List statuses);

    void setAudioMode(String mode);

    /** Only one of step, level (0..1) and mute is acted on; the others are null. */
    void adjustVolume(Integer step, Float level, Boolean mute);

    /** Returns true when the key was consumed, so it is not replayed to the activity. */
    boolean handleRemoteKey(int keyCode);

    /**
     * Receives seek's position in ms and its optional delta, both unchanged.
     */
    void onTimeUpdate(long time, Long delta);

    void typeText(String text);

    void playChannel(String name, Integer screen);

    void switchSource(int delta);

    void setSplitScreen(boolean enabled);

    void setActiveScreen(int screen);

    /** Asks the user whether the named phone may connect; the answer goes to callback.invoke(Boolean). */
    void onRemoteMessage(String message, ResultCallback3 callback);

    /**
     * Each default method below is a name the phone-command callers use. It hands its arguments on
     * unchanged to the abstract method.
     */
    default JSONObject getState() throws JSONException {
        return buildState();
    }

    default JSONArray getScreens() throws JSONException {
        return buildSyncState();
    }

    default void togglePlayPause() {
        onSync();
    }

    default void setPhoneAudios(List statuses) {
        onPhoneAudioChanged(statuses);
    }

    default void setTvAudio(String src) {
        setAudioMode(src);
    }

    /**
     * delta becomes step and set becomes level, so the same single-input rule holds.
     */
    default void setVolume(Integer delta, Float set, Boolean mute) {
        adjustVolume(delta, set, mute);
    }

    /**
     * The result tells the caller whether the key was consumed.
     */
    default boolean handleKey(int keyCode) {
        return handleRemoteKey(keyCode);
    }

    default void seek(long ms, Long delta) {
        onTimeUpdate(ms, delta);
    }

    default void sendText(String text) {
        typeText(text);
    }

    default void tune(String channel, Integer screen) {
        playChannel(channel, screen);
    }

    default void changeSource(int delta) {
        switchSource(delta);
    }

    default void setMulti(boolean on) {
        setSplitScreen(on);
    }

    /**
     * The volume command on the music stream (level 0..1), for every screen the remote drives: live TV's
     * adjustVolume, search and the VOD player.
     */
    static void adjustStreamVolume(Context context, Integer step, Float level, Boolean mute) {
        // "audio" is Context.AUDIO_SERVICE. The instanceof check makes a missing service a no-op
        // instead of a cast failure.
        Object systemService = context.getSystemService("audio");
        AudioManager manager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
        if (manager == null) {
            return;
        }
        // Only one input is applied: step wins over level, and level wins over mute.
        if (step != null) {
            // Any positive step raises the volume one notch, and anything else lowers it one
            // notch. Flag 1 shows the system volume UI.
            manager.adjustStreamVolume(3, step.intValue() > 0 ? 1 : -1, 1);
        } else if (level != null) {
            // 3 is AudioManager.STREAM_MUSIC, the music stream this command works on.
            int maxVolume = manager.getStreamMaxVolume(3);
            // Example: level 0.5 with a maximum of 15 gives 7. The result is kept within 0 to max.
            manager.setStreamVolume(3, RangesKt.coerceIn((int) (level * maxVolume), 0, maxVolume), 1);
        } else if (mute != null) {
            // -100 and 100 are ADJUST_MUTE and ADJUST_UNMUTE.
            manager.adjustStreamVolume(3, mute.booleanValue() ? -100 : 100, 1);
        }
        // This is reached whenever the manager exists, even when all three inputs are null.
        ConnectServer.notifyClients();
    }
}
