/*
 * Adapts the remote-control StateProvider calls onto the search screen's own callbacks. An
 * implementer writes only the abstract methods below and inherits each override here as a one-line
 * default that forwards its arguments in the same order. Nothing is stored in this interface, so
 * any threading or call order comes from the implementer and its caller.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A StateProvider written with BuscaActivity's names: each StateProvider method hands on to the
 * listener method the search screen implements.
 */
public interface RemoteControlListener extends StateProvider {

    /**
     * Backs buildState; any JSONException it throws reaches the StateProvider caller unchanged.
     */
    JSONObject toJsonState() throws JSONException;

    JSONArray toJsonScreens() throws JSONException;

    void onRequestRefresh();

    void onListUpdated(List list);

    void onChannelChanged(String dial);

    void onFilterChanged(Integer level, Float volume, Boolean favorites);

    boolean simulateKey(int keyCode);

    void onPlaybackProgress(long position, Long duration);

    void setSearchText(String text);

    void openChannel(String dial, Integer screen);

    void onPageChanged(int page);

    void onStateToggled(boolean on);

    void onIndexSelected(int index);

    /** A pairing request from the named phone; the payload carries the answer callback. */
    void onAction(String action, ActionPayload data);

    @Override
    default JSONObject buildState() throws JSONException {
        return toJsonState();
    }

    @Override
    default JSONArray buildSyncState() throws JSONException {
        return toJsonScreens();
    }

    @Override
    default void onSync() {
        onRequestRefresh();
    }

    @Override
    default void onPhoneAudioChanged(List statuses) {
        onListUpdated(statuses);
    }

    @Override
    default void setAudioMode(String mode) {
        onChannelChanged(mode);
    }

    /**
     * Forwarded by position: step arrives as level, level as volume and mute as favorites.
     */
    @Override
    default void adjustVolume(Integer step, Float level, Boolean mute) {
        onFilterChanged(step, level, mute);
    }

    @Override
    default boolean handleRemoteKey(int keyCode) {
        return simulateKey(keyCode);
    }

    /**
     * time arrives as position and delta as duration; delta is a Long and may be null.
     */
    @Override
    default void onTimeUpdate(long time, Long delta) {
        onPlaybackProgress(time, delta);
    }

    @Override
    default void typeText(String text) {
        setSearchText(text);
    }

    @Override
    default void playChannel(String name, Integer screen) {
        openChannel(name, screen);
    }

    /**
     * The delta is passed as the page argument unchanged; it is not added to any current page
     * here.
     */
    @Override
    default void switchSource(int delta) {
        onPageChanged(delta);
    }

    @Override
    default void setSplitScreen(boolean enabled) {
        onStateToggled(enabled);
    }

    @Override
    default void setActiveScreen(int screen) {
        onIndexSelected(screen);
    }

    /**
     * Each message gets a new ActionPayload wrapping the callback, so the implementer answers
     * through that payload.
     */
    @Override
    default void onRemoteMessage(String message, ResultCallback3 callback) {
        onAction(message, new ActionPayload(callback));
    }
}
