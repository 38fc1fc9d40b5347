/*
 * Dispatches a single byte code to one operation on a PlayerActivity: restarting or resuming the
 * ExoPlayer, seeking, pausing and stopping, toggling controls and fullscreen, opening option
 * dialogs, or finishing the activity. The code is fixed at construction, and each call to execute
 * runs that one branch against the activity's current fields and returns Unit.INSTANCE. Branches
 * that touch the player re-read activity.audioSession before each use and skip the call when it is
 * null, so they do nothing to playback while no session exists.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import br.com.Zenlara.tv.PlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.collections.EmptyList;
import kotlin.Unit;

// Runs one player action, chosen by the action code, on the given activity
public final class PlayerActionTask implements Task {
    /**
     * Codes 0 to 22 each have a branch; any other value ends up finishing the activity.
     */
    public final byte action;
    public final PlayerActivity activity;

    public PlayerActionTask(PlayerActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object execute() {
        byte action = this.action;
        Unit unit = Unit.INSTANCE;
        PlayerActivity activity = this.activity;
        switch (action) {
            case 0: {
                // Unlike code 1, code 0 zeroes resumeIndex before the reset; both then set
                // playWhenReady so playback starts as soon as the player is ready.
                activity.resumeIndex = 0;
                activity.resetPlayback();
                ExoPlayer audioSession = activity.audioSession;
                if (audioSession != null) {
                    audioSession.setPlayWhenReady(true);
                }
                return unit;
            }
            case 1: {
                activity.resetPlayback();
                ExoPlayer audioSession = activity.audioSession;
                if (audioSession != null) {
                    audioSession.setPlayWhenReady(true);
                }
                return unit;
            }
            case 2: {
                activity.resetPlayback();
                ExoPlayer audioSession = activity.audioSession;
                if (audioSession != null) {
                    // Code 2 also rewinds to position 0 after the reset and before resuming.
                    audioSession.seekTo(0L);
                }
                ExoPlayer audioSession1 = activity.audioSession;
                if (audioSession1 != null) {
                    audioSession1.setPlayWhenReady(true);
                }
                return unit;
            }
            case 3: {
                activity.getPlayerController().release();
                return unit;
            }
            case 4: {
                ExoPlayer audioSession = activity.audioSession;
                if (audioSession != null) {
                    // Code 4 rewinds without resetting or resuming, then switches to fullscreen.
                    audioSession.seekTo(0L);
                }
                activity.setFullscreen(true);
                return unit;
            }
            case 5: {
                activity.openMenu();
                return unit;
            }
            case 6: {
                // Codes 6 and 8 differ only in the first argument to seekBy, -1 here and 1 for
                // code 8.
                activity.seekBy(-1, 0);
                return unit;
            }
            case 7: {
                // Code 7 is code 0 with restartRequested set first.
                activity.restartRequested = true;
                activity.resumeIndex = 0;
                activity.resetPlayback();
                ExoPlayer audioSession = activity.audioSession;
                if (audioSession != null) {
                    audioSession.setPlayWhenReady(true);
                }
                return unit;
            }
            case 8: {
                activity.seekBy(1, 0);
                return unit;
            }
            case 9: {
                activity.showInfo();
                return unit;
            }
            case 10: {
                // Codes 10 and 21 make the same call.
                activity.updateControls(false);
                return unit;
            }
            case 11: {
                // Version sources come from the current episode when currentRange is set,
                // otherwise from the stream's track info; with no stream or no track info there is
                // nothing to list and no dialog opens.
                Episode timeRange = activity.currentRange;
                Map tracks;
                if (timeRange != null) {
                    tracks = timeRange.tracks;
                } else {
                    StreamEntry stream = activity.stream;
                    if (stream == null) {
                        return unit;
                    }
                    TrackInfo trackInfo = stream.tracks;
                    if (trackInfo == null) {
                        return unit;
                    }
                    tracks = trackInfo.sources;
                }
                String title = activity.getString(2131820896);
                // Keys are ordered by the KeyMapper comparator, and the row list is pre-sized to
                // the key count.
                Iterable keys = CollectionUtils.sortedWith(tracks.keySet(), new KeyMapper((byte) 16));
                int size = CollectionsKt.collectionSizeOrDefault(keys);
                ArrayList list = new ArrayList<>(size);
                for (String language : (Iterable<String>) keys) {
                    // Only the key "leg" gets the Legendado label; every other key is labelled
                    // Dublado.
                    String label = language.equals("leg") ? "Legendado" : "Dublado";
                    List entries = (List) tracks.get(language);
                    if (entries == null) {
                        // A key mapped to null counts as zero entries instead of failing on
                        // size().
                        entries = EmptyList.INSTANCE;
                    }
                    String count = activity.getString(2131820885, Integer.valueOf(entries.size()));
                    boolean selected = language.equals(activity.selectedLanguage);
                    // Each row gets its own TrackVersionAction bound to its key and the shared
                    // tracks map, and is marked selected when the key equals selectedLanguage.
                    TrackVersionAction change = new TrackVersionAction(language, activity, tracks, (byte) 7);
                    list.add(new DialogOption(label, count, selected, 0, change, 24));
                }
                TrackMenu.showOptionsDialog(activity, title, list, null, 24);
                return unit;
            }
            case 12: {
                String title = activity.getString(2131820861);
                Iterable audioTracks = activity.audioTracks;
                int size = CollectionsKt.collectionSizeOrDefault(audioTracks);
                ArrayList list = new ArrayList<>(size);
                int index = 0;
                // index is 0-based for selection while the label uses nextIndex, so the third
                // track is labelled with 3 and is marked selected when selectedTrackIndex is 2.
                for (Object item : audioTracks) {
                    int nextIndex = index + 1;
                    // Keeps the int counter from silently wrapping negative on an oversized
                    // collection.
                    if (index < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    AudioTrack audioTrack = (AudioTrack) item;
                    String label = activity.getString(2131820860, Integer.valueOf(nextIndex));
                    String language = audioTrack.language;
                    String name = language.equals("leg") ? "Legendado" : "Dublado";
                    boolean selected = index == activity.selectedTrackIndex;
                    AudioTrackSelectAction selectAction = new AudioTrackSelectAction(index, activity, audioTrack);
                    list.add(new DialogOption(label, name, selected, 0, selectAction, 24));
                    index = nextIndex;
                }
                TrackMenu.showOptionsDialog(activity, title, list, null, 24);
                return unit;
            }
            case 13: {
                activity.showEpisodes();
                return unit;
            }
            case 14: {
                ExoPlayer audioSession = activity.audioSession;
                if (audioSession != null) {
                    // No quality dialog opens without a live session.
                    TrackMenu.showQualityDialog(activity, audioSession);
                }
                return unit;
            }
            case 15: {
                activity.playNext();
                return unit;
            }
            case 16: {
                ExoPlayer audioSession = activity.audioSession;
                if (audioSession != null) {
                    // Code 16 pauses and then stops the player but leaves the activity open.
                    audioSession.setPlayWhenReady(false);
                }
                ExoPlayer audioSession1 = activity.audioSession;
                if (audioSession1 != null) {
                    audioSession1.stop();
                }
                return unit;
            }
            case 17: {
                activity.finish();
                return unit;
            }
            case 18: {
                // The whole branch is skipped once the activity is finishing or destroyed, so
                // neither the player is touched nor a dialog shown on a window that is going away.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    ExoPlayer audioSession = activity.audioSession;
                    if (audioSession != null) {
                        audioSession.setPlayWhenReady(false);
                    }
                    ExoPlayer audioSession1 = activity.audioSession;
                    if (audioSession1 != null) {
                        audioSession1.stop();
                    }
                    // The dialog cannot be dismissed by back or an outside touch; its only exit is
                    // the OK button, handled by FinishOnClickListener.
                    new AlertDialog.Builder(activity).setTitle("Reprodução Encerrada").setMessage("Sua conta iniciou a reprodução em outro aparelho.").setCancelable(false).setPositiveButton("OK", new FinishOnClickListener(activity)).show();
                }
                return unit;
            }
            case 19: {
                View view = activity.baseView;
                // An unset baseView throws the uninitialized-property exception naming "base"
                // rather than a bare NullPointerException.
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("base");
                    throw null;
                }
                if (view.getVisibility() == View.VISIBLE) {
                    activity.hideControls();
                } else {
                    activity.setFullscreen(false);
                }
                return unit;
            }
            case 20: {
                // Code 20 clears playback, track choice and history before choosing a start point.
                activity.resetPlayback();
                activity.selectedTrackIndex = 0;
                activity.history.clear();
                StreamEntry stream = activity.stream;
                if (stream == null) {
                    // With no stream loaded yet, loading goes to PlayerActivityRunner on the IO
                    // dispatcher inside the activity's lifecycle scope, so the work is cancelled
                    // with the activity.
                    CoroutineBuilders.launch(AndroidUtil.lifecycleScope(activity), Dispatchers.IO, new PlayerActivityRunner(activity, null, (byte) 0), 2);
                } else {
                    // Otherwise the saved position is read from the "progresso" preferences under
                    // the key the stream derives for the current episode, defaulting to 0 so an
                    // item never watched starts at the beginning.
                    String key = stream.streamKey(activity.currentRange);
                    activity.seekTo(activity.getSharedPreferences("progresso", 0).getLong(key, 0L), false);
                }
                return unit;
            }
            case 21: {
                activity.updateControls(false);
                return unit;
            }
            case 22: {
                activity.finish();
                return unit;
            }
        }
        // Reached by any unmatched code, so an unknown action closes the player screen just as
        // codes 17 and 22 do.
        activity.finish();
        return unit;
    }
}
