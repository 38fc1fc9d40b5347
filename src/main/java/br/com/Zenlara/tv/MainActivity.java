/*
 * Runs the full-screen live TV player. At creation it builds one ExoPlayer and fills the channel
 * list from the cached catalogue, or from a station list when started with a radio URL. Tuning
 * goes through tuneSource, which checks AppAnalytics access before tuneChannel loads the chosen
 * source. Remote keys arrive as real key events in onKeyDown/onKeyUp or as codes from a connected
 * client in handleRemoteKey, and both paths drive the same helpers: the sliding channel list,
 * numeric channel entry, the banner and the option dialogs. In split mode a second player shares
 * the screen; activeScreen picks which half gets channel changes and audio. Timed work runs on one
 * main-looper handler whose runnables are cancelled and reposted around onStart, onStop and
 * onDestroy.
 */
package br.com.Zenlara.tv;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActivityHelper;
import unnamed.ActivityRunnable;
import unnamed.AndroidUtil;
import unnamed.AppAnalytics;
import unnamed.AppConstants;
import unnamed.AppState;
import unnamed.ArrayUtils;
import unnamed.Assertions;
import unnamed.AuthStore;
import unnamed.BufferAllocator;
import unnamed.ButtonAction;
import unnamed.CacheHolder;
import unnamed.CallbackTask2;
import unnamed.StyleData;
import unnamed.Channel;
import unnamed.ChannelAction;
import unnamed.ChannelCallback;
import unnamed.ChannelCategories;
import unnamed.ChannelScrollTask;
import unnamed.ChannelViews;
import unnamed.ClickAdapter;
import unnamed.CollectionUtils;
import unnamed.CollectionsKt;
import unnamed.CommonUtil;
import unnamed.ConnectServer;
import unnamed.Coroutines;
import unnamed.CueTimeline;
import unnamed.DeviceInfo;
import unnamed.DeviceMode;
import unnamed.DialogKeyForwarder;
import unnamed.DialogOption;
import unnamed.Dispatchers;
import unnamed.DownloadTask;
import kotlin.collections.EmptyList;
import unnamed.EmptyMap;
import kotlin.collections.EmptySet;
import unnamed.EventFetchCoroutine;
import unnamed.EventLogger;
import kotlin.Result.Failure;
import unnamed.FastAppHolder;
import unnamed.FavoritesStore;
import unnamed.ImageLoader;
import unnamed.FocusHandler;
import unnamed.ImageListAdapter;
import unnamed.ImageLoaders;
import unnamed.RequestExtras;
import unnamed.ImageRequestBuilder;
import unnamed.IndexClickListener;
import unnamed.IndexComparator;
import unnamed.IntProgressionIterator;
import unnamed.Intrinsics;
import unnamed.TvKeyHandler;
import androidx.recyclerview.widget.SimpleItemAnimator;
import unnamed.ItemClickListener;
import unnamed.KeyListenerAdapter;
import unnamed.KeyMapper;
import unnamed.LivePlaybackConfig;
import unnamed.LoadControlBuilder;
import unnamed.LoadControlConfig;
import unnamed.Logger;
import unnamed.MainActivityJob;
import unnamed.MainActivityTask;
import unnamed.MapUtils;
import unnamed.MediaConstants;
import unnamed.MediaItem;
import unnamed.MediaItems;
import unnamed.MediaSessionWrapper;
import unnamed.MediaTask;
import unnamed.MenuHost;
import unnamed.MetricsListener;
import unnamed.MiscUtils;
import unnamed.NetworkStateTracker;
import unnamed.NullableLists;
import unnamed.NumberParser;
import unnamed.Pair2;
import unnamed.PendingTask;
import unnamed.PeriodicTask;
import unnamed.PhoneAudioStatus;
import unnamed.PlaybackListener;
import unnamed.PlayerBuilder;
import unnamed.PlayerController;
import unnamed.PlayerController2;
import unnamed.PlayerEventHandler;
import unnamed.PlayerPosition;
import unnamed.PlayerRegistry;
import unnamed.Presenter;
import unnamed.ProgramEntry;
import unnamed.RadioCatalog;
import unnamed.RadioEntry;
import unnamed.RangesKt;
import unnamed.RendererFactory;
import unnamed.ResultCallback3;
import unnamed.Results;
import unnamed.ScrimView;
import unnamed.Sections;
import unnamed.SessionBuilder;
import unnamed.SleepTimer;
import unnamed.SourceInfo;
import unnamed.StateProvider;
import unnamed.StringMatcher;
import unnamed.StringUtils;
import unnamed.StyleData;
import unnamed.Task;
import androidx.media3.common.Timeline;
import androidx.media3.session.MediaSession;
import unnamed.TouchListener;
import unnamed.TouchState;
import unnamed.TrackChangeAction;
import unnamed.TrackMenu;
import unnamed.TuneCallback;
import unnamed.TypefaceCompatImpl;
import unnamed.UrlFilter;
import unnamed.UtilKt;
import unnamed.ViewClickListener;

/**
 * Also acts as the StateProvider a connected client talks to: buildState and buildSyncState report
 * playback as JSON, and playChannel, setAudioMode, setSplitScreen, setActiveScreen and
 * handleRemoteKey apply its commands. Most of those finish with ConnectServer.notifyClients so
 * clients pick up the new state.
 */
public final class MainActivity extends MenuHost implements StateProvider {
    public static final int DEFAULT_STATE;
    /** DEFAULT_STATE under the names MainActivityTask, DialogKeyForwarder and MediaTask read. */
    public static final int DEFAULT_VALUE = 0, counter = 0;
    /**
     * tuneChannel clears this only on a non-retry tune, so a retry keeps whatever value it had
     * before.
     */
    public boolean sourceChanged;
    /**
     * tuneChannel zeroes this on a fresh tune and on a retry that changes channel or source, so it
     * only builds up across retries of the same stream.
     */
    public int sourceRetries;
    /**
     * Put back to zero by every tuneChannel call, retry or not.
     */
    public long retryStartTime;
    public ExoPlayer player;
    public long stallStartedAt;
    public MediaSession mediaSession;
    public PlayerView playerView;
    /**
     * Created in onCreate over the content root and the scrim view. layoutStage fits its content
     * into the area to the right of the open list, and hideOverlays animates it back with
     * animateTo(null, 200) when no dialog is showing.
     */
    public CueTimeline stage;
    /**
     * Set by onKeyLongPress when a held select key opened the menu, so the matching onKeyUp skips
     * the short-press action. Cleared again on each new press and after each release.
     */
    public boolean longPressHandled;
    public View listPanel;
    /**
     * True between the first select/enter key-down (list closed, no keypad) and its release;
     * onKeyUp runs the short-press action only while it is set.
     */
    public boolean longPressPending;
    public RecyclerView channels;
    /**
     * elapsedRealtime when showChannelList last ran; onKeyUp ignores a select/enter release that
     * comes within 400 ms of it, so the release of the press that opened the list does not also
     * act on a row.
     */
    public long listOpenedAt;
    public TextView listCount;
    public View banner;
    public ImageView bannerLogo;
    public TextView bannerNumber;
    public TextView bannerChannel;
    public TextView bannerProgramme;
    public TextView bannerResolution;
    public ProgressBar bannerProgress;
    /**
     * True while the screen is split between the main player and secondaryScreen;
     * startSecondScreen sets it and stopSecondScreen clears it.
     */
    public boolean splitScreenActive;
    public TextView bannerSource;
    /**
     * Which half is active in split mode: 0 for the main player, 1 for secondaryScreen.
     * applyMuteState sets it to 1 only when secondaryScreen exists, and stopSecondScreen puts it
     * back to 0.
     */
    public int activeScreen;
    public TextView bannerTimes;
    public PlayerController2 secondaryScreen;
    public TextView status;
    /** status under the name PlayerEventHandler reads. */
    public TextView statusView;
    /**
     * Track parameters of the main player captured just before startSecondScreen caps its video
     * size; stopSecondScreen restores them and sets the field back to null.
     */
    public TrackSelectionParameters savedTrackParams;
    public View listHeader;
    public View numpad;
    public TextView numpadValue;
    public HorizontalScrollView categoryScroll;
    public View vodEntry;
    public LinearLayout liveLabelLayout;
    public boolean favoritesLoading;
    public boolean needsReload;
    /**
     * Set only in onCreate when the intent carries both radio extras; it switches key handling,
     * banner display and list building to the station layout.
     */
    public boolean radioMode;
    /**
     * Index in channels2 of the channel the main player is tuned to, kept inside the list bounds
     * by tuneChannel. It is not the list cursor, which is selectedIndex.
     */
    public int currentIndex;
    /**
     * Index into the current channel's sources list; buildState and updateBannerDetails fall back
     * to the first source when it is out of range.
     */
    public int sourceIndex;
    public int errorCount;
    /**
     * Row the channel list cursor is on, set by updateChannelInfo and moveSelection. It can differ
     * from currentIndex until the user confirms a row.
     */
    public int selectedIndex;
    /** The first row of the group whose category chip has the focus (FocusHandler kind 5); the list scrolls to it. */
    public int selectedChannel;
    /**
     * Request token: scheduleChannelRequest increments it and passes the new value, and
     * updateChannelInfo drops any call whose id is not the latest, so a delayed scroll from an
     * older request cannot move the list back.
     */
    public int requestCounter;
    /**
     * Set when onCreate redirects because there is no channel list; onDestroy then skips teardown,
     * since no player or session was built.
     */
    public boolean finishRequested;
    /**
     * False until the end of the first onStart. onStart uses it to repost its timers and refresh
     * background data only on later starts, because onCreate already posted them the first time.
     */
    public boolean started;
    public boolean stopped;
    public long elapsedOffset;
    public androidx.media3.common.VideoSize pendingJob;
    /**
     * elapsedRealtime of the latest tuneChannel call, written together with switchPending = false
     * on every tune.
     */
    public long switchRequestedAt;
    public boolean switchPending;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 24-hour "HH:mm" formatter used for programme start and end times in the list info panel and
     * the banner.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("pt", "BR"));
    public final ActivityRunnable hideBannerRunnable = new ActivityRunnable(this, (byte) 2);
    public final PeriodicTask autoAdvanceRunnable = new PeriodicTask(this, (byte) 1);
    public final ImageListAdapter channelAdapter = new ImageListAdapter(new ChannelCallback(this, (byte) 1), new ChannelCallback(this, (byte) 2));
    /**
     * Channels as displayed, in list order; every index field (currentIndex, selectedIndex, row
     * positions) refers to this list. refreshChannelList replaces it in live mode and onCreate
     * builds it in radio mode.
     */
    public List channels2 = EmptyList.INSTANCE;
    /**
     * Channel name to display number, starting at 1. Names without an entry get number 0 from
     * channelNumber and cannot be reached by numeric entry.
     */
    public Map channelNumbers = EmptyMap.INSTANCE;
    public final Logger bannerViews = new Logger(new MainActivityTask(this, (byte) 8));
    public final Logger lazyBackgroundTask = new Logger(new MainActivityTask(this, (byte) 9));
    public final PeriodicTask hourlyRefresh = new PeriodicTask(this, (byte) 0);
    /**
     * -1 means no pending seek; tuneChannel puts it back to -1 on every tune.
     */
    public long pendingSeekPosition = -1L;
    public final PlaybackListener playerListener = new PlaybackListener(this);
    public final PlayerEventHandler mediaListener = new PlayerEventHandler(this, (byte) 1);
    public final PeriodicTask startupRunnable = new PeriodicTask(this, (byte) 3);
    public final PeriodicTask postStartRunnable = new PeriodicTask(this, (byte) 2);
    public final ActivityRunnable bannerTimeoutRunnable = new ActivityRunnable(this, (byte) 8);
    /**
     * Digits typed so far. startNumpadEntry and appendDigit keep it at four digits at most, and it
     * is replaced with a new builder rather than cleared when entry ends.
     */
    public StringBuilder numpadBuffer = new StringBuilder();
    public final ActivityRunnable numpadClearRunnable = new ActivityRunnable(this, (byte) 9);
    public final Logger lazyListMarker = new Logger(new MainActivityTask(this, (byte) 10));
    public final Logger lazyChannelLabel = new Logger(new MainActivityTask(this, (byte) 11));
    public final Logger lazyProgramName = new Logger(new MainActivityTask(this, (byte) 12));
    public final Logger lazyProgramTimes = new Logger(new MainActivityTask(this, (byte) 5));
    public final Logger lazyCategoryLayout = new Logger(new MainActivityTask(this, (byte) 6));
    public final ActivityRunnable listAutoHideRunnable = new ActivityRunnable(this, (byte) 3);
    /**
     * -1 until updateBannerLayout first runs; it then holds the banner's start padding from the
     * layout so leaving split mode can restore it.
     */
    public int defaultBannerPadding = -1;
    public final ActivityRunnable hideCategoryRunnable = new ActivityRunnable(this, (byte) 4);
    public final ActivityRunnable hideStatusRunnable = new ActivityRunnable(this, (byte) 5);
    public final ActivityRunnable idleTimeoutRunnable = new ActivityRunnable(this, (byte) 6);
    public final ActivityRunnable stopSleepRunnable = new ActivityRunnable(this, (byte) 7);
    public final Presenter mediaSessionCallback = new Presenter(this, (byte) 7);
    /**
     * Anchored at the start of the text, it matches one of the listed Portuguese command verbs
     * only when whitespace follows, so a verb that is merely the start of a longer word does not
     * match.
     */
    public final EventLogger verbPrefixPattern = new EventLogger("^(abrir|abre|abra|tocar|toca|toque|assistir|assista|ver|veja|colocar|coloca|coloque|mudar|muda|mude|ir|trocar|troca|troque|ligar|liga|ligue)\\s+");
    /**
     * Matches a leading "canal" followed by whitespace.
     */
    public final EventLogger canalPrefixPattern = new EventLogger("^canal\\s+");

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * Increments requestCounter and passes the new value, so the direct updateChannelInfo call
     * passes its token check while the ChannelScrollTask it posts, and any older one, is dropped
     * once a newer request raises the counter. The flags value 8 is passed through to that task.
     */
    public static void scheduleChannelRequest(MainActivity activity, int index) {
        activity.updateChannelInfo(index, 8, ++activity.requestCounter);
    }

    /**
     * With iconOnly the button shows an empty label, but the real label is still set as content
     * description so the button keeps a spoken name.
     */
    public static final void addToolbarButton(MainActivity activity, LinearLayout layout, String label, int icon, boolean iconOnly, Task action) {
        TextView button = DeviceMode.createButton(activity, iconOnly ? "" : label, icon, new CallbackTask2(action, activity, (byte) 17));
        button.setContentDescription(label);
        DeviceMode.addButton(layout, button);
    }

    /**
     * Folds text for loose matching: NFD splits accented letters into base letter plus combining
     * marks, the marks are removed, the text is lowercased, and every run of non-alphanumeric
     * characters becomes one space before trimming. For example "Rádio  Nova-FM 98" becomes "radio
     * nova fm 98".
     */
    public static String normalizeText(String text) {
        String decomposed = Normalizer.normalize(text, Normalizer.Form.NFD);
        Pattern marks = Pattern.compile("\\p{Mn}+");
        String stripped = marks.matcher(decomposed).replaceAll("");
        String lower = stripped.toLowerCase(Locale.ROOT);
        Pattern separators = Pattern.compile("[^a-z0-9]+");
        String cleaned = separators.matcher(lower).replaceAll(" ");
        return StringUtils.trim(cleaned).toString();
    }

    /**
     * Always tunes as a non-retry. Bit 2 of flags forces source 0: the value 6 used by most
     * callers has it set (6 & 2 = 2), while 4, used by switchSource and onStart, does not (4 & 2 =
     * 0) and keeps the given source.
     */
    public static void switchToChannel(int index, int source, int flags, MainActivity activity) {
        activity.tuneSource(index, (flags & 2) != 0 ? 0 : source, false);
    }

    /**
     * Sizes the two player halves. Before the parent is laid out its width is 0, so half the
     * display width is used instead; on a 1920-pixel display each half is 960. The main view is
     * pinned to the start edge and takes full width (-1, MATCH_PARENT) outside split mode.
     */
    public final void updatePlayerLayout() {
        int parentWidth = ((View) playerView.getParent()).getWidth();
        int half = (parentWidth > 0 ? parentWidth : getResources().getDisplayMetrics().widthPixels) / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        params.width = splitScreenActive ? half : -1;
        params.gravity = 8388611;
        playerView.setLayoutParams(params);
        View secondContainer = findViewById(2131362149);
        FrameLayout.LayoutParams secondParams = (FrameLayout.LayoutParams) secondContainer.getLayoutParams();
        secondParams.width = half;
        // 8388613 is Gravity.END, so the second player sits on the opposite edge from the main
        // one, which uses Gravity.START (8388611).
        secondParams.gravity = 8388613;
        secondContainer.setLayoutParams(secondParams);
        // 0 and 8 are View.VISIBLE and View.GONE: the second player and its companion view show
        // only in split mode.
        secondContainer.setVisibility(splitScreenActive ? 0 : 8);
        findViewById(2131362104).setVisibility(splitScreenActive ? 0 : 8);
        updateBannerLayout();
        // Detaching and reattaching the player makes the view rebind its video output after the
        // size change.
        playerView.setPlayer(null);
        playerView.setPlayer(player);
    }

    /**
     * Does nothing outside split mode. Without phone audio, any value other than "mute" makes
     * sound follow the active half, and tvAudioVolume records that half as "0" or "1". With phone
     * audio, an explicit "0" or "1" in tvAudioVolume decides which player is audible whatever half
     * is active. The frame highlight, list selection and banner position then follow activeScreen.
     */
    public final void applyMuteState(int targetScreen) {
        if (!splitScreenActive) {
            return;
        }
        // A request for screen 1 becomes 0 when no secondary controller exists, so activeScreen
        // never points at a missing player.
        activeScreen = targetScreen == 1 && secondaryScreen != null ? 1 : 0;
        if (!ConnectServer.hasPhoneAudio()) {
            if (ConnectServer.tvAudioVolume.equals("mute")) {
                player.setVolume(0.0F);
                if (secondaryScreen != null) {
                    secondaryScreen.setMuted(false);
                }
            } else {
                player.setVolume(activeScreen != 0 ? 0.0F : 1.0F);
                if (secondaryScreen != null) {
                    secondaryScreen.setMuted(activeScreen == 1);
                }
                ConnectServer.tvAudioVolume = activeScreen == 0 ? "0" : "1";
            }
        } else {
            String mode = ConnectServer.tvAudioVolume;
            if (mode.equals("mute")) {
                player.setVolume(0.0F);
                if (secondaryScreen != null) {
                    secondaryScreen.setMuted(false);
                }
            } else if (mode.equals("1")) {
                player.setVolume(0.0F);
                if (secondaryScreen != null) {
                    secondaryScreen.setMuted(true);
                }
            } else if (mode.equals("0")) {
                player.setVolume(1.0F);
                if (secondaryScreen != null) {
                    secondaryScreen.setMuted(false);
                }
            } else {
                player.setVolume(activeScreen != 0 ? 0.0F : 1.0F);
                if (secondaryScreen != null) {
                    secondaryScreen.setMuted(activeScreen == 1);
                }
            }
        }
        // Swaps the same two backgrounds between the two half frames to mark which one is active.
        findViewById(2131362105).setBackgroundResource(activeScreen == 0 ? 2131230827 : 2131230828);
        findViewById(2131362106).setBackgroundResource(activeScreen == 1 ? 2131230827 : 2131230828);
        // currentChannelIndex follows the active half, so the highlighted row is the channel of
        // whichever player is in focus.
        channelAdapter.setSelection(currentChannelIndex());
        updateBannerLayout();
        ConnectServer.notifyClients();
    }

    /**
     * Fills the main half's header views in split mode from the channel at currentIndex; it does
     * nothing when that index is out of range.
     */
    public final void bindBanner() {
        Channel channel = (Channel) CollectionUtils.getOrNull(currentIndex, channels2);
        if (channel == null) {
            return;
        }
        TextView nameView = (TextView) findViewById(2131362100);
        ImageView logoView = (ImageView) findViewById(2131362098);
        TextView infoView = (TextView) findViewById(2131362096);
        UtilKt.bindChannelHeader(nameView, logoView, infoView, channel, channelNumber(channel));
    }

    /**
     * Reads the name tuneChannel stored as "canalAnterior" and tunes its first exact match, with
     * source 0. A name no longer in channels2 is ignored.
     */
    public final void restorePreviousChannel() {
        String previous = AppState.prefs.getString("canalAnterior", null);
        if (previous != null) {
            int index = -1;
            int position = 0;
            for (Channel channel : (List<Channel>) channels2) {
                if (Intrinsics.areEqual(channel.name, previous)) {
                    index = position;
                    break;
                }
                position++;
            }
            if (index >= 0) {
                switchToChannel(index, 0, 6, this);
            }
        }
    }

    /**
     * Shows a status line, then a dialog with a retry entry, up to four other channels of the same
     * category (each with its current programme as subtitle) and a close entry. The dialog step is
     * skipped while the activity is finishing or destroyed, since a dialog cannot be attached to
     * such a window.
     */
    public final void showSameNameDialog(Channel current) {
        showStatus(getString(2131820924));
        if (!isFinishing() && !isDestroyed()) {
            String category = ChannelCategories.categoryOf(current);
            String name = current.name;
            ArrayList sameCategory = new ArrayList<>();
            for (Object item : (Iterable) channels2) {
                Channel candidate = (Channel) item;
                // Entries with the same name as the failing channel are skipped, so alternatives
                // under the same name are not offered.
                if (!Intrinsics.areEqual(candidate.name, name) && ChannelCategories.categoryOf(candidate).equals(category)) {
                    sameCategory.add(item);
                }
            }
            // Keeps the first four matches in list order.
            Iterable suggestions = CollectionUtils.take(sameCategory, 4);
            String title = getString(2131820747, name);
            String retryLabel = getString(2131820893);
            List options = AndroidUtil.listOf(new DialogOption(retryLabel, null, false, 2131230966, new ButtonAction(this, (byte) 4), 22));
            ArrayList channelOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(suggestions));
            for (Channel suggestion : (Iterable<Channel>) suggestions) {
                String label = getString(2131820745, suggestion.name);
                Pair2 programmes = ActivityHelper.nowAndNext(suggestion.name);
                ProgramEntry now;
                String programme = programmes != null && (now = (ProgramEntry) programmes.first) != null ? now.title : null;
                channelOptions.add(new DialogOption(label, programme, false, 0, new ChannelAction(this, suggestion, (byte) 1), 28));
            }
            ArrayList combined = CollectionUtils.plus(options, channelOptions);
            String closeLabel = getString(2131820828);
            TrackMenu.showOptionsDialog(this, title, CollectionUtils.plusElement(combined, new DialogOption(closeLabel, null, false, 2131230957, new ButtonAction(this, (byte) 5), 22)), getString(2131820746), 16);
        }
    }

    /**
     * "radio" in radio mode or when the name contains "Rádio" in any letter case; otherwise
     * "live". tuneChannel passes the result to FastAppHolder.trackPlayback.
     */
    public final String channelMode(Channel channel) {
        if (!radioMode && !StringUtils.containsText(channel.name, "R\u00e1dio", true)) {
            return "live";
        }
        return "radio";
    }

    /**
     * Closes the channel list. A dialog counts as open if either TrackMenu.currentDialog or
     * CommonUtil.fallbackDialog is showing; only when neither is does the stage animate back from
     * any transform. The list slides out by its own width over 160 ms, focus goes back to the
     * player and the banner is shown.
     */
    public final void hideOverlays() {
        Dialog dialog = TrackMenu.currentDialog;
        if (dialog == null || !dialog.isShowing()) {
            dialog = CommonUtil.fallbackDialog;
            if (dialog == null || !dialog.isShowing()) {
                dialog = null;
            }
        }
        if (dialog == null) {
            if (stage.transform != null) {
                stage.animateTo(null, 200L);
            }
        }
        if (liveLabelLayout != null) {
            liveLabelLayout.setVisibility(View.GONE);
        }
        // Restores full opacity on the two half frames that showChannelList fades out in split
        // mode.
        findViewById(2131362102).setAlpha(1.0F);
        findViewById(2131362103).setAlpha(1.0F);
        findViewById(2131362172).setVisibility(View.GONE);
        numpad.setVisibility(View.GONE);
        listPanel.animate().translationX(-listPanelWidth()).setDuration(160L).withEndAction(new ActivityRunnable(this, (byte) 0)).start();
        playerView.requestFocus();
        showBanner();
    }

    /**
     * Hides the on-screen keypad, discards its digits and sends the list cursor back to the
     * playing channel.
     */
    public final void clearNumpad() {
        numpad.setVisibility(View.GONE);
        numpadBuffer = new StringBuilder();
        scheduleChannelRequest(this, currentIndex);
    }

    /**
     * Fits the stage to the free area right of the list panel: left is list width plus a 16 dp
     * margin, top is half that margin plus the tab bar height when the bar shows. With the info
     * panel hidden the bottom gap is 8 + 40 + 150 = 198 dp, which is 396 pixels at density 2.
     */
    public final void layoutStage() {
        // Works only while the list panel is visible.
        if (listPanel.getVisibility() != View.VISIBLE) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
        int tabBarHeight = 0;
        View root = content.getChildAt(0);
        float margin = 16.0F * density;
        if (liveLabelLayout != null && liveLabelLayout.getVisibility() == View.VISIBLE) {
            tabBarHeight = liveLabelLayout.getHeight();
        }
        float top = margin / 2.0F + tabBarHeight;
        View infoPanel = findViewById(2131362172);
        float bottomEdge;
        float bottomGap;
        // getTop() of 0 means the info panel has not been laid out yet, so the root height is used
        // as the bottom edge instead.
        if (infoPanel.getVisibility() == View.VISIBLE && infoPanel.getTop() > 0) {
            bottomEdge = infoPanel.getTop();
            bottomGap = 8.0F * density;
        } else {
            bottomEdge = root.getHeight();
            bottomGap = 8.0F * density + (40.0F * density + 150.0F * density);
        }
        float bottom = bottomEdge - bottomGap;
        CueTimeline.fitContentTo(stage, listPanelWidth() + margin, top, root.getWidth() - margin, bottom);
    }

    /**
     * Returns the first exact match ignoring case. Failing that, both names are lowercased with
     * spaces, dashes and every "hd" removed, and the first channel whose key equals, contains or
     * is contained in the searched key wins: "Canal Um HD" gives "canalum", which matches
     * "CANAL-UM". A name that reduces to a blank key, such as "HD", returns -1.
     */
    public final int findChannelIndex(String name) {
        int index = -1;
        int position = 0;
        for (Channel channel : (List<Channel>) channels2) {
            if (StringMatcher.equalsIgnoreCase(channel.name, name)) {
                index = position;
                break;
            }
            position++;
        }
        if (index < 0) {
            // Loose match: ignore case, spaces, dashes and "hd"
            String key = StringMatcher.replace(StringMatcher.replace(StringMatcher.replace(name.toLowerCase(Locale.ROOT), " ", ""), "-", ""), "hd", "");
            if (!StringUtils.isBlankText(key)) {
                int candidateIndex = 0;
                for (Channel channel : (List<Channel>) channels2) {
                    String candidate = StringMatcher.replace(StringMatcher.replace(StringMatcher.replace(channel.name.toLowerCase(Locale.ROOT), " ", ""), "-", ""), "hd", "");
                    if (!candidate.equals(key) && !StringUtils.containsText(candidate, key, false) && !StringUtils.containsText(key, candidate, false)) {
                        candidateIndex++;
                        continue;
                    }
                    return candidateIndex;
                }
                return -1;
            }
        }
        return index;
    }

    /**
     * Only acts when not already split and not in radio mode, and touch devices must also allow
     * split screen. The secondary controller gets its own smaller-buffered player, capped at
     * 854x480 on low-memory devices and 1280x720 otherwise, and the main player is capped the same
     * way. The new second half then becomes the active one and the list opens so the user can pick
     * its channel.
     */
    public final void startSecondScreen() {
        if (!splitScreenActive && !radioMode) {
            if (DeviceMode.isTouch && !DeviceMode.allowsSplitScreen) {
                return;
            }
            PlayerView secondView = (PlayerView) findViewById(2131362149);
            View secondFrame = findViewById(2131362103);
            TextView nameView = (TextView) findViewById(2131362101);
            ImageView logoView = (ImageView) findViewById(2131362099);
            TextView infoView = (TextView) findViewById(2131362097);
            TextView hintView = (TextView) findViewById(2131362094);
            PlayerController2 controller = new PlayerController2(this, secondView, secondFrame, nameView, logoView, infoView, hintView, new ChannelCallback(this, (byte) 4), new MainActivityTask(this, (byte) 22));
            // The controller may already own a player, in which case the build below is skipped.
            if (controller.player == null) {
                Object result;
                try {
                    LoadControlConfig loadControl;
                    if (DeviceInfo.lowMemory) {
                        LoadControlBuilder loadBuilder = new LoadControlBuilder();
                        // The four durations, in the order the assertions below name them: 10 s
                        // minimum and 20 s maximum buffer, 1.5 s before playback starts, 3 s after
                        // a rebuffer. The byte target is 16 MiB.
                        loadBuilder.setBufferDurationsMs(10000, 20000, 1500, 3000);
                        loadBuilder.setTargetBufferBytes(16777216);
                        loadBuilder.setPrioritizeTimeOverSizeThresholds(false);
                        loadControl = loadBuilder.build();
                    } else {
                        HashMap bufferSizes = new HashMap<>();
                        // 144,179,200 bytes is 137.5 MiB.
                        bufferSizes.put(MediaConstants.UNSET.name, 144179200);
                        // These checks mirror the ordering rules a load control needs: both start
                        // thresholds at least 0, the minimum buffer not below either threshold,
                        // and the maximum not below the minimum. With the constants given they
                        // always pass.
                        LoadControlConfig.assertGreaterOrEqual(1500, 0, "bufferForPlaybackMs", "0");
                        LoadControlConfig.assertGreaterOrEqual(3000, 0, "bufferForPlaybackAfterRebufferMs", "0");
                        LoadControlConfig.assertGreaterOrEqual(15000, 1500, "minBufferMs", "bufferForPlaybackMs");
                        LoadControlConfig.assertGreaterOrEqual(15000, 3000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
                        LoadControlConfig.assertGreaterOrEqual(40000, 15000, "maxBufferMs", "minBufferMs");
                        BufferAllocator allocator = new BufferAllocator((byte) 2);
                        loadControl = new LoadControlConfig(allocator, 15000, 15000, 40000, 40000, 1500, 1500, 3000, 3000, -1, false, false, bufferSizes);
                    }
                    PlayerBuilder builder = new PlayerBuilder(this);
                    builder.setRenderersFactory(new RendererFactory(this));
                    // -9223372036854775807 is the value media3 uses for an unset time.
                    Long unset = -9223372036854775807L;
                    Context applicationContext = getApplicationContext();
                    HashMap bitrates = new HashMap<>(8);
                    bitrates.put(0, 1000000L);
                    bitrates.put(2, unset);
                    bitrates.put(3, unset);
                    bitrates.put(4, unset);
                    bitrates.put(5, unset);
                    bitrates.put(10, unset);
                    bitrates.put(9, unset);
                    bitrates.put(7, unset);
                    // Every one of the eight keys is set to 4,000,000, so the values put in above
                    // do not reach NetworkStateTracker.
                    for (Integer type : (Set<Integer>) bitrates.keySet()) {
                        bitrates.put(type, 4000000L);
                    }
                    builder.setBandwidthMeter(new NetworkStateTracker(applicationContext, bitrates));
                    builder.setLoadControl(loadControl);
                    result = builder.build();
                } catch (Throwable e) {
                    // Any throwable from building the player becomes a Failure result instead of
                    // propagating, so a failed build only logs a warning and shows a status.
                    result = new Failure(e);
                }
                Throwable error = Results.exceptionOrNull(result);
                if (error != null) {
                    Log.w("FastTV", "segunda tela: player n\u00e3o criado", error);
                }
                ExoPlayer secondPlayer = (ExoPlayer) (result instanceof Failure ? null : result);
                // On failure the controller is released and split mode is never entered; the
                // status message stays for 4 s.
                if (secondPlayer == null) {
                    controller.release();
                    showStatus(getString(2131820818));
                    handler.removeCallbacks(hideStatusRunnable);
                    handler.postDelayed(hideStatusRunnable, 4000L);
                    return;
                }
                ExoPlayer secondImpl = secondPlayer;
                TrackSelectionParameters secondParams = secondImpl.getTrackSelectionParameters();
                TrackSelectionParameters limited;
                if (DeviceInfo.lowMemory) {
                    TrackSelectionParameters.Builder paramsBuilder = secondParams.buildUpon();
                    paramsBuilder.setMaxVideoSize(854, 480);
                    limited = paramsBuilder.build();
                } else {
                    TrackSelectionParameters.Builder paramsBuilder = secondParams.buildUpon();
                    paramsBuilder.setMaxVideoSize(1280, 720);
                    limited = paramsBuilder.build();
                }
                secondImpl.setTrackSelectionParameters(limited);
                // The new player starts silent unless the controller says it should be audible.
                secondImpl.setVolume(controller.audible ? 1.0F : 0.0F);
                secondImpl.setPlayWhenReady(true);
                secondImpl.addListener(controller.playerListener);
                PlayerRegistry.attach(secondPlayer);
                controller.player = secondPlayer;
                controller.playerView.setPlayer(secondPlayer);
                controller.channel = null;
                controller.placeholder.setVisibility(View.GONE);
                String hint = controller.activity.getString(2131820815);
                TextView hintText = controller.hintView;
                hintText.setText(hint);
                hintText.setVisibility(View.VISIBLE);
            }
            splitScreenActive = true;
            secondaryScreen = controller;
            // Saved before the cap is applied, so stopSecondScreen restores the uncapped values.
            savedTrackParams = player.getTrackSelectionParameters();
            TrackSelectionParameters mainParams = player.getTrackSelectionParameters();
            TrackSelectionParameters limited;
            if (DeviceInfo.lowMemory) {
                TrackSelectionParameters.Builder paramsBuilder = mainParams.buildUpon();
                paramsBuilder.setMaxVideoSize(854, 480);
                limited = paramsBuilder.build();
            } else {
                TrackSelectionParameters.Builder paramsBuilder = mainParams.buildUpon();
                paramsBuilder.setMaxVideoSize(1280, 720);
                limited = paramsBuilder.build();
            }
            player.setTrackSelectionParameters(limited);
            handler.removeCallbacks(hideBannerRunnable);
            banner.setVisibility(View.GONE);
            updatePlayerLayout();
            bindBanner();
            // Makes the new second half the active one, so the next channel picked from the list
            // goes to it.
            applyMuteState(1);
            showNavigationHint();
            showChannelList();
            ConnectServer.notifyClients();
        }
    }

    /**
     * Lists each source of the channel at index. A source without a label is named by its 1-based
     * position, and its quality shows as subtitle unless it is the "Qualidade não informada"
     * placeholder. The check mark goes on sourceIndex only when the dialog is for the playing
     * channel: for currentIndex with sourceIndex 1, the second entry is marked.
     */
    public final void showSourceDialog(int index) {
        Channel channel = (Channel) CollectionUtils.getOrNull(index, channels2);
        if (channel != null && !isFinishing() && !isDestroyed()) {
            int selected = index == currentIndex ? sourceIndex : -1;
            String title = getString(2131820744, channel.name);
            Iterable sources = channel.sources;
            ArrayList options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sources));
            int position = 0;
            for (Object item : sources) {
                int number = position + 1;
                SourceInfo source = (SourceInfo) item;
                String label = source.label;
                if (label == null) {
                    label = getString(2131820743, Integer.valueOf(number));
                }
                String quality = source.quality;
                String subtitle = quality != null && !quality.equalsIgnoreCase("Qualidade n\u00e3o informada") ? quality : null;
                boolean current = position == selected;
                options.add(new DialogOption(label, subtitle, current, 0, new ItemClickListener(this, index, position, (byte) 1), 24));
                // number is position + 1, so this advances the position for the next source.
                position = number;
            }
            TrackMenu.showOptionsDialog(this, title, options, getString(2131820741), 16);
        }
    }

    /**
     * On touch devices categoryScroll is the toolbar built in onCreate, so this hides that
     * toolbar; it stays null on other devices.
     */
    public final void hideCategoryBar() {
        handler.removeCallbacks(hideCategoryRunnable);
        if (categoryScroll != null) {
            categoryScroll.setVisibility(View.GONE);
        }
    }

    /**
     * Clamps index into the list, stores the new position, and records the last and previous
     * channel names (live mode only). In radio mode it also fills the station card. It picks the
     * source, falling back to the first, resets the retry and seek state, reports the playback,
     * loads the source into the main player and refreshes the banner and selection.
     */
    public final void tuneChannel(int index, int source, boolean retry) {
        // changed is false only when the clamped index and the source both equal the current ones.
        boolean changed = !(currentIndex == UtilKt.coerceIndex(index, ArrayUtils.lastIndex(channels2)) && sourceIndex == source);
        Channel previous = (Channel) CollectionUtils.getOrNull(currentIndex, channels2);
        String previousName = previous != null ? previous.name : null;
        Channel target = (Channel) CollectionUtils.getOrNull(UtilKt.coerceIndex(index, ArrayUtils.lastIndex(channels2)), channels2);
        // Compared by name, so two list entries with the same name count as the same channel.
        boolean sameChannel = Intrinsics.areEqual(previousName, target != null ? target.name : null);
        String targetName = target != null ? target.name : null;
        if (!radioMode && targetName != null) {
            SharedPreferences prefs = AppState.prefs;
            // The history moves only when the name changes: with ultimoCanal "A", tuning "B"
            // stores canalAnterior "A" and ultimoCanal "B", while tuning "B" again leaves both as
            // they are.
            if (!targetName.equals(prefs.getString("ultimoCanal", null))) {
                String last = AppState.prefs.getString("ultimoCanal", null);
                AppState.prefs.edit().putString("canalAnterior", last).apply();
                AppState.prefs.edit().putString("ultimoCanal", targetName).apply();
            }
        }
        int newIndex = currentIndex = UtilKt.coerceIndex(index, ArrayUtils.lastIndex(channels2));
        sourceIndex = source;
        Channel channel = (Channel) channels2.get(newIndex);
        if (radioMode) {
            ChannelViews views = (ChannelViews) bannerViews.getValue();
            int position = currentIndex;
            int total = channels2.size();
            TextView initialView = views.initial;
            ImageView backdrop = views.backdrop;
            ImageView logo = views.logo;
            View root = views.root;
            root.setVisibility(View.VISIBLE);
            String name = channel.name;
            views.name.setText(name);
            // The appended space lets a keyword that ends in a space match the last word of the
            // name too.
            String normalized = normalizeText(name).concat(" ");
            StyleData match = null;
            // The first category with any keyword found in the name wins; later categories are not
            // checked.
            for (Object item : RadioCatalog.categories) {
                StyleData rule = (StyleData) item;
                boolean hit = false;
                for (Object keyword : rule.words) {
                    if (StringUtils.containsText(normalized, (String) keyword, false)) {
                        hit = true;
                        break;
                    }
                }
                if (hit) {
                    match = rule;
                    break;
                }
            }
            String categoryLabel = match != null ? root.getContext().getString(match.titleId) : null;
            // The position is 1-based: the fifth of twelve stations passes 5 and 12. A station
            // that matches no category shows only this part, since the null label is filtered out
            // before joining.
            String positionLabel = root.getContext().getString(2131820902, Integer.valueOf(position + 1), Integer.valueOf(total));
            views.info.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{categoryLabel, positionLabel}), "  \u00b7  ", null, null, null, 62));
            // Takes the first letter or digit as the station initial, uppercased: "  93 FM" gives
            // "9", and a name with neither shows an empty initial.
            Character initial = null;
            for (int i = 0; i < name.length(); i++) {
                char c = name.charAt(i);
                if (Character.isLetterOrDigit(c)) {
                    initial = c;
                    break;
                }
            }
            String initialText = initial != null ? String.valueOf(initial.charValue()).toUpperCase(Locale.ROOT) : null;
            initialView.setText(initialText == null ? "" : initialText);
            initialView.setVisibility(View.VISIBLE);
            // Pending image loads are cancelled and both images cleared first, so the previous
            // station's logo cannot land on this card while the new one loads.
            Assertions.cancelImageRequest(logo);
            logo.setImageDrawable(null);
            Assertions.cancelImageRequest(backdrop);
            backdrop.setImageDrawable(null);
            String logoUrl = channel.logo;
            if (logoUrl != null) {
                ImageLoader loader = ImageLoaders.get(logo.getContext());
                ImageRequestBuilder request = new ImageRequestBuilder(logo.getContext());
                request.data = logoUrl;
                RequestExtras.target(request, logo);
                request.listener = new Presenter(views, (byte) 21);
                // The same logo URL is loaded into both the logo and the backdrop; only the logo
                // request carries a listener.
                loader.enqueue(request.build());
                ImageLoader backdropLoader = ImageLoaders.get(backdrop.getContext());
                ImageRequestBuilder backdropRequest = new ImageRequestBuilder(backdrop.getContext());
                backdropRequest.data = logoUrl;
                RequestExtras.target(backdropRequest, backdrop);
                backdropLoader.enqueue(backdropRequest.build());
            }
            // In radio mode the station card replaces the normal banner.
            handler.removeCallbacks(hideBannerRunnable);
            banner.setVisibility(View.GONE);
        }
        List sources = channel.sources;
        SourceInfo selectedSource = (SourceInfo) CollectionUtils.getOrNull(sourceIndex, sources);
        if (selectedSource == null) {
            selectedSource = (SourceInfo) CollectionUtils.first(channel.sources);
        }
        switchRequestedAt = SystemClock.elapsedRealtime();
        switchPending = false;
        bannerResolution.setText("");
        bannerResolution.setVisibility(View.GONE);
        // A retry of the same channel and source keeps the retry count; anything else starts it
        // from zero.
        if (!retry || changed) {
            sourceRetries = 0;
        }
        retryStartTime = 0L;
        pendingSeekPosition = -1L;
        if (!retry) {
            sourceChanged = false;
        }
        String mode = channelMode(channel);
        // The last argument counts as a fresh start only for a non-retry tune that changes channel
        // or comes with no recorded errors: retuning the same channel with errorCount 2 passes
        // false.
        FastAppHolder.trackPlayback(sourceIndex + 1, mode, channel.name, selectedSource.url, !retry && (!sameChannel || errorCount <= 0));
        elapsedOffset = 0L;
        pendingJob = null;
        showStatus(getString(retry ? 2131820794 : 2131820793));
        handler.removeCallbacks(bannerTimeoutRunnable);
        // Each tune restarts the 12-second bannerTimeoutRunnable countdown, so only the latest
        // tune's timer can fire.
        handler.postDelayed(bannerTimeoutRunnable, 12000L);
        PlayerRegistry.attach(player);
        androidx.media3.exoplayer.source.MediaSource mediaSource = MediaItems.createSource(this, selectedSource);
        List list = Collections.singletonList(mediaSource);
        // The true flag resets the playback position, so the new source starts at its default
        // position.
        player.setMediaSources(list, true);
        player.prepare();
        player.setPlayWhenReady(true);
        channelAdapter.setSelection(currentChannelIndex());
        if (splitScreenActive) {
            bindBanner();
        }
        updateBannerDetails();
        showBanner();
        ConnectServer.notifyClients();
    }

    /**
     * True only when split, the second half is active and it already has a channel.
     */
    public final boolean isSecondScreenReady() {
        if (splitScreenActive && activeScreen == 1) {
            PlayerController2 controller = secondaryScreen;
            if ((controller != null ? controller.channel : null) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles the favourite flag of the channel at index and rebuilds the list. If the list is
     * open, the cursor then follows the same name to wherever the rebuilt list placed it.
     */
    public final void jumpToSameGroup(int index) {
        Channel channel = (Channel) CollectionUtils.getOrNull(index, channels2);
        if (channel != null) {
            String name = channel.name;
            if (name != null) {
                FavoritesStore.toggle(this, name);
                refreshChannelList();
                int position = -1;
                int i = 0;
                for (Channel item : (List<Channel>) channels2) {
                    if (Intrinsics.areEqual(item.name, name)) {
                        position = i;
                        break;
                    }
                    i++;
                }
                if (listPanel.getVisibility() == View.VISIBLE && position >= 0) {
                    scheduleChannelRequest(this, position);
                }
            }
        }
    }

    /**
     * Focuses the category chip tagged with the selected row's group label. Without one it falls
     * back to the first chip, then to vodEntry when there are no chips at all.
     */
    public final void focusCategory() {
        Channel channel = (Channel) CollectionUtils.getOrNull(selectedIndex, channels2);
        String group = channel != null ? ChannelCategories.groupLabelOf(channel) : null;
        LinearLayout categories = (LinearLayout) findViewById(2131362076);
        View target = categories.findViewWithTag(group);
        if (target == null) {
            target = categories.getChildAt(0);
            if (target == null) {
                target = vodEntry;
            }
        }
        target.requestFocus();
    }

    /**
     * Drops the call unless requestId is the latest token. Otherwise it moves the cursor to
     * position, fills the info panel with number and name, current programme, times and the next
     * programme, marks the matching category chip, then scrolls the list so the row sits a third
     * of the way down and posts a ChannelScrollTask for after layout. An out-of-range position
     * skips the info part but still scrolls.
     */
    public final void updateChannelInfo(int position, int flags, int requestId) {
        if (requestId != requestCounter) {
            return;
        }
        selectedIndex = position;
        Channel channel = (Channel) CollectionUtils.getOrNull(position, channels2);
        if (channel != null) {
            String name = channel.name;
            Pair2 programmes = ActivityHelper.nowAndNext(name);
            ProgramEntry now = programmes != null ? (ProgramEntry) programmes.first : null;
            ProgramEntry next = programmes != null ? (ProgramEntry) programmes.second : null;
            TextView channelLabel = (TextView) lazyChannelLabel.getValue();
            int number = channelNumber(channel);
            channelLabel.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{number > 0 ? String.valueOf(number) : null, name}), "  ", null, null, null, 62));
            TextView programmeLabel = (TextView) lazyProgramName.getValue();
            String title;
            if (now == null || (title = now.title) == null) {
                title = getString(2131820899);
            }
            programmeLabel.setText(title);
            TextView timesLabel = (TextView) lazyProgramTimes.getValue();
            String times;
            if (now != null) {
                long end = now.endMillis;
                Date startDate = new Date(now.startMillis);
                DateFormat format = timeFormat;
                String startText = format.format(startDate);
                String endText = format.format(new Date(end));
                // Integer division floors the remaining time: ending at 21:30 with the clock at
                // 21:05:30 leaves 1,470,000 ms, shown as 24 minutes. A programme that has already
                // ended shows 0.
                long minutesLeft = (end - System.currentTimeMillis()) / 60000L;
                times = getString(2131820923, startText, endText, Long.valueOf(minutesLeft < 0L ? 0L : minutesLeft));
            } else {
                times = null;
            }
            timesLabel.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{times, next != null ? getString(2131820925, next.title) : null}), "\n", null, null, null, 62));
            View listMarker = (View) lazyListMarker.getValue();
            // The marker shows only while the list panel is open.
            listMarker.setVisibility(listPanel.getVisibility() == View.VISIBLE ? 0 : 8);
            String group = ChannelCategories.groupLabelOf(channel);
            LinearLayout categoryLayout = (LinearLayout) lazyCategoryLayout.getValue();
            int childCount = categoryLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = categoryLayout.getChildAt(i);
                boolean selected = Intrinsics.areEqual(child.getTag(), group);
                // setSelected is called only when the state actually changes.
                if (child.isSelected() != selected) {
                    child.setSelected(selected);
                }
                // The list of chips scrolls to keep the selected chip in view, 40 pixels from the
                // left edge, unless the chip already has focus and is therefore visible. A chip at
                // left 30 gives -10, which is clamped to 0.
                if (selected && !child.hasFocus()) {
                    ViewParent parent = categoryLayout.getParent();
                    HorizontalScrollView scroll = parent instanceof HorizontalScrollView ? (HorizontalScrollView) parent : null;
                    if (scroll != null) {
                        int left = child.getLeft() - 40;
                        if (left < 0) {
                            left = 0;
                        }
                        scroll.smoothScrollTo(left, 0);
                    }
                }
            }
        }
        LinearLayoutManager manager = (LinearLayoutManager) channels.getLayoutManager();
        // With a 900-pixel list the row is placed 300 pixels below its top.
        manager.scrollToPositionWithOffset(position, channels.getHeight() / 3);
        channels.post(new ChannelScrollTask(requestId, position, flags, this));
    }

    /**
     * With the second half active, returns the list index of its channel, found by name, and falls
     * back to currentIndex when that channel is missing or not in the list. Outside that case it
     * is currentIndex.
     */
    public final int currentChannelIndex() {
        if (splitScreenActive && activeScreen != 0) {
            PlayerController2 controller = secondaryScreen;
            if (controller != null) {
                Channel channel = controller.channel;
                if (channel != null) {
                    String name = channel.name;
                    if (name != null) {
                        int index = -1;
                        int position = 0;
                        for (Channel item : (List<Channel>) channels2) {
                            if (Intrinsics.areEqual(item.name, name)) {
                                index = position;
                                break;
                            }
                            position++;
                        }
                        return index >= 0 ? index : currentIndex;
                    }
                }
            }
        }
        return currentIndex;
    }

    /**
     * Linear search through channels2 for the entry whose assigned number equals number; -1 when
     * no channel has it.
     */
    public final int indexOfChannelNumber(int number) {
        int index = 0;
        for (Channel channel : (List<Channel>) channels2) {
            Integer value = (Integer) channelNumbers.get(channel.name);
            if (value == null || value.intValue() != number) {
                index++;
                continue;
            }
            return index;
        }
        return -1;
    }

    /**
     * Shows the local IP address and pairing PIN a client needs to connect.
     */
    public final void showAboutDialog() {
        String address = ConnectServer.localIpAddress();
        new AlertDialog.Builder(this).setTitle(2131820637).setMessage(getString(2131820634, address, ConnectServer.pairingPin))
                .setPositiveButton("OK", null).show();
    }

    /**
     * Skipped while the list is open. Otherwise it hides the banner, shows a text that differs for
     * touch and remote devices, and restarts the 6-second listAutoHideRunnable countdown.
     */
    public final void showNavigationHint() {
        if (listPanel.getVisibility() == View.VISIBLE) {
            return;
        }
        handler.removeCallbacks(hideBannerRunnable);
        banner.setVisibility(View.GONE);
        TextView hint = (TextView) findViewById(2131362095);
        hint.setText(DeviceMode.isTouch ? 2131820814 : 2131820813);
        hint.setVisibility(View.VISIBLE);
        handler.removeCallbacks(listAutoHideRunnable);
        handler.postDelayed(listAutoHideRunnable, 6000L);
    }

    @Override
    public final void onTimeUpdate(long time, Long duration) {}

    /**
     * Moves the list cursor by delta, clamped to the last row. Moving above the top goes to row 0
     * first and to the category chips only from row 0: from row 2 with delta -3 the cursor lands
     * on 0, and pressing again focuses a chip. Near the end, from row 98 of 100 with delta 10 it
     * stops at 99, and a move that changes nothing does nothing.
     */
    public final void moveSelection(int delta) {
        int target = selectedIndex + delta;
        int last = channels2.size() - 1;
        if (target > last) {
            target = last;
        }
        int current = selectedIndex;
        if (delta + current < 0) {
            if (current == 0) {
                focusCategory();
                return;
            }
            // selectedIndex is not set here because the synchronous updateChannelInfo call sets
            // it.
            scheduleChannelRequest(this, 0);
            return;
        }
        if (target == current) {
            return;
        }
        selectedIndex = target;
        scheduleChannelRequest(this, target);
    }

    /**
     * Stores the mode, then applies it. Outside split mode only "mute" silences the main player.
     * In split without phone audio, "0" and "1" go through applyMuteState and so also change the
     * active half. With phone audio they only set volumes. A value other than "mute", "0" or "1"
     * is stored but changes no volume here.
     */
    @Override
    public final void setAudioMode(String mode) {
        ConnectServer.tvAudioVolume = mode;
        if (splitScreenActive) {
            if (!ConnectServer.hasPhoneAudio()) {
                if (mode.equals("mute")) {
                    player.setVolume(0.0F);
                    if (secondaryScreen != null) {
                        secondaryScreen.setMuted(false);
                    }
                } else if (mode.equals("1")) {
                    applyMuteState(1);
                } else if (mode.equals("0")) {
                    applyMuteState(0);
                }
            } else {
                if (mode.equals("mute")) {
                    player.setVolume(0.0F);
                    if (secondaryScreen != null) {
                        secondaryScreen.setMuted(false);
                    }
                } else if (mode.equals("1")) {
                    player.setVolume(0.0F);
                    if (secondaryScreen != null) {
                        secondaryScreen.setMuted(true);
                    }
                } else if (mode.equals("0")) {
                    player.setVolume(1.0F);
                    if (secondaryScreen != null) {
                        secondaryScreen.setMuted(false);
                    }
                }
            }
        } else {
            player.setVolume(mode.equals("mute") ? 0.0F : 1.0F);
        }
        ConnectServer.notifyClients();
    }

    /**
     * 0 for a null channel or one without an assigned number, which callers treat as no number to
     * show.
     */
    public final int channelNumber(Channel channel) {
        if (channel != null) {
            Integer number = (Integer) channelNumbers.get(channel.name);
            if (number != null) {
                return number;
            }
        }
        return 0;
    }

    /**
     * Builds the state message a client receives: mode, playing and split flags, active half,
     * device volume, and a "screens" array. The array has an entry with idx 0 when the main
     * channel exists and one with idx 1 when split with a channel on the second half. Each entry
     * holds channel, number, logo, current programme, source index, source details and an
     * estimated live offset.
     */
    @Override
    public final JSONObject buildState() {
        try {
            JSONObject state = new JSONObject();
            state.put("t", "state");
            state.put("mode", radioMode ? "radio" : "live");
            ExoPlayer mainPlayer = player;
            state.put("playing", mainPlayer != null && mainPlayer.isPlaying());
            state.put("multi", splitScreenActive);
            state.put("active", activeScreen);
            JSONArray screens = new JSONArray();
            Channel channel = (Channel) CollectionUtils.getOrNull(currentIndex, channels2);
            long secondOffset = 12000L;
            if (channel != null) {
                String name = channel.name;
                List sources = channel.sources;
                JSONObject screen = new JSONObject();
                screen.put("idx", 0);
                screen.put("channel", name);
                screen.put("num", channelNumber(channel));
                String logo = channel.logo;
                screen.put("logo", logo == null ? "" : logo);
                Pair2 programmes = ActivityHelper.nowAndNext(name);
                ProgramEntry now;
                String programme;
                if (programmes == null || (now = (ProgramEntry) programmes.first) == null || (programme = now.title) == null) {
                    programme = "";
                }
                screen.put("program", programme);
                screen.put("sourceIndex", sourceIndex);
                SourceInfo source = (SourceInfo) CollectionUtils.getOrNull(sourceIndex, sources);
                if (source == null) {
                    source = (SourceInfo) CollectionUtils.firstOrNull(sources);
                }
                if (source != null) {
                    String url = source.url;
                    // Sources whose URL contains "streams.example" (any case) are reported with
                    // the URL from MediaItems.resolveUrl when it returns one, and with a fixed
                    // referer instead of the source's own.
                    boolean proxied = StringUtils.containsText(url, "streams.example", true);
                    if (proxied) {
                        String resolved = MediaItems.resolveUrl(url);
                        if (resolved != null) {
                            url = resolved;
                        }
                    }
                    Object referer = proxied ? "https://streams.example/" : source.referer;
                    JSONObject sourceJson = new JSONObject();
                    sourceJson.put("url", url);
                    // JSONObject.NULL keeps the key present with a JSON null, rather than leaving
                    // it out as a plain null would.
                    sourceJson.put("referer", referer == null ? JSONObject.NULL : referer);
                    Object userAgent = source.userAgent;
                    sourceJson.put("userAgent", userAgent == null ? JSONObject.NULL : userAgent);
                    Object keyId = source.keyId;
                    sourceJson.put("keyId", keyId == null ? JSONObject.NULL : keyId);
                    Object key = source.key;
                    sourceJson.put("key", key == null ? JSONObject.NULL : key);
                    screen.put("source", sourceJson);
                }
                ExoPlayer current = player;
                long offset;
                if (current != null) {
                    // The player's live offset is used when it is set and positive. Otherwise the
                    // window duration minus the playback position is used, clamped at 0: a 60,000
                    // ms window at position 45,000 gives 15,000. With no usable duration or
                    // timeline the default is 12,000 ms.
                    if (current.getCurrentLiveOffset() != -9223372036854775807L && current.getCurrentLiveOffset() > 0L) {
                        offset = current.getCurrentLiveOffset();
                    } else if (!current.getCurrentTimeline().isEmpty()) {
                        // No reported live offset: derive it from the window duration
                        Timeline.Window window = new Timeline.Window();
                        Timeline timeline = current.getCurrentTimeline();
                        timeline.getWindow(current.getCurrentMediaItemIndex(), window);
                        if (AppConstants.usToMs(window.durationUs) != -9223372036854775807L && AppConstants.usToMs(window.durationUs) > 0L) {
                            long durationMs = AppConstants.usToMs(window.durationUs);
                            offset = durationMs - current.getCurrentPosition();
                            if (offset < 0L) {
                                offset = 0L;
                            }
                        } else {
                            offset = 12000L;
                        }
                    } else {
                        offset = 12000L;
                    }
                } else {
                    offset = 12000L;
                }
                screen.put("liveOffset", offset);
                screens.put(screen);
            }
            PlayerController2 controller = secondaryScreen;
            Channel secondChannel = controller != null ? controller.channel : null;
            if (splitScreenActive && secondChannel != null) {
                List sources = secondChannel.sources;
                String name = secondChannel.name;
                JSONObject screen = new JSONObject();
                screen.put("idx", 1);
                screen.put("channel", name);
                screen.put("num", channelNumber(secondChannel));
                String logo = secondChannel.logo;
                screen.put("logo", logo == null ? "" : logo);
                Pair2 programmes = ActivityHelper.nowAndNext(name);
                ProgramEntry now;
                String programme;
                if (programmes == null || (now = (ProgramEntry) programmes.first) == null || (programme = now.title) == null) {
                    programme = "";
                }
                screen.put("program", programme);
                PlayerController2 sourceController = secondaryScreen;
                int secondSourceIndex = sourceController != null ? sourceController.sourceIndex : 0;
                screen.put("sourceIndex", secondSourceIndex);
                SourceInfo source = (SourceInfo) CollectionUtils.getOrNull(secondSourceIndex, sources);
                if (source == null) {
                    source = (SourceInfo) CollectionUtils.firstOrNull(sources);
                }
                if (source != null) {
                    String url = source.url;
                    boolean proxied = StringUtils.containsText(url, "streams.example", true);
                    if (proxied) {
                        String resolved = MediaItems.resolveUrl(url);
                        if (resolved != null) {
                            url = resolved;
                        }
                    }
                    Object referer = proxied ? "https://streams.example/" : source.referer;
                    JSONObject sourceJson = new JSONObject();
                    sourceJson.put("url", url);
                    sourceJson.put("referer", referer == null ? JSONObject.NULL : referer);
                    Object userAgent = source.userAgent;
                    sourceJson.put("userAgent", userAgent == null ? JSONObject.NULL : userAgent);
                    Object keyId = source.keyId;
                    sourceJson.put("keyId", keyId == null ? JSONObject.NULL : keyId);
                    Object key = source.key;
                    sourceJson.put("key", key == null ? JSONObject.NULL : key);
                    screen.put("source", sourceJson);
                }
                PlayerController2 offsetController = secondaryScreen;
                if (offsetController != null) {
                    ExoPlayer secondPlayer = offsetController.player;
                    if (secondPlayer != null) {
                        ExoPlayer secondImpl = secondPlayer;
                        if (secondImpl.getCurrentLiveOffset() != -9223372036854775807L && secondImpl.getCurrentLiveOffset() > 0L) {
                            secondOffset = secondImpl.getCurrentLiveOffset();
                        } else if (!secondImpl.getCurrentTimeline().isEmpty()) {
                            Timeline.Window window = new Timeline.Window();
                            secondImpl.getCurrentTimeline().getWindow(secondImpl.getCurrentMediaItemIndex(), window);
                            if (AppConstants.usToMs(window.durationUs) != -9223372036854775807L && AppConstants.usToMs(window.durationUs) > 0L) {
                                secondOffset = AppConstants.usToMs(window.durationUs) - secondImpl.getCurrentPosition();
                                if (secondOffset < 0L) {
                                    secondOffset = 0L;
                                }
                            }
                        }
                    }
                } else {
                    // -1 marks a missing second controller, unlike the 12,000 ms default used when
                    // its offset cannot be derived.
                    secondOffset = -1L;
                }
                screen.put("liveOffset", secondOffset);
                screens.put(screen);
            }
            state.put("screens", screens);
            Object systemService = getSystemService("audio");
            AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
            // Stream 3 is AudioManager.STREAM_MUSIC. Without an AudioManager the ratio is reported
            // as 10 of 15.
            int maxVolume = audioManager != null ? audioManager.getStreamMaxVolume(3) : 15;
            int volume;
            if (audioManager != null) {
                volume = audioManager.getStreamVolume(3);
            } else {
                volume = 10;
            }
            float max = maxVolume;
            // The volume is sent as a fraction, with the maximum floored at 1 to avoid dividing by
            // zero: level 6 of 15 gives 0.4. "muted" is true only at level 0.
            state.put("volume", Float.valueOf(volume / (max < 1.0F ? 1.0F : max)));
            state.put("muted", volume == 0);
            return state;
        } catch (Throwable thrown) {
            // Passes JSONException and any other throwable on unchanged, without wrapping it,
            // through the generic rethrow helper.
            throw rethrow(thrown);
        }
    }

    /**
     * Opens the options dialog. In split mode it has a fixed list of four entries with the active
     * half's channel name as subtitle. Otherwise it is built for the playing channel, and entries
     * that do not apply are null and filtered out: previous channel, split screen and source
     * choice. The current programme is the subtitle.
     */
    public final void showChannelMenu() {
        String subtitle = null;
        if (splitScreenActive) {
            if (activeScreen == 1) {
                PlayerController2 controller = secondaryScreen;
                if (controller != null) {
                    Channel channel = controller.channel;
                    if (channel != null) {
                        subtitle = channel.name;
                    }
                }
            } else {
                Channel channel = (Channel) CollectionUtils.getOrNull(currentIndex, channels2);
                if (channel != null) {
                    subtitle = channel.name;
                }
            }
            String title = getString(2131820809);
            DialogOption closeOption = new DialogOption(getString(2131820828), null, false, 2131230957, new MainActivityTask(this, (byte) 18), 22);
            DialogOption stopSplitOption = new DialogOption(getString(2131820816), null, false, 2131230942, new MainActivityTask(this, (byte) 19), 22);
            String connectLabel = getString(2131820637);
            String connectDetails = getString(2131820634, ConnectServer.localIpAddress(), ConnectServer.pairingPin);
            DialogOption connectOption = new DialogOption(connectLabel, connectDetails, false, 2131230940, new MainActivityTask(this, (byte) 20), 20);
            String exitLabel = getString(2131820833);
            TrackMenu.showOptionsDialog(this, title, ArrayUtils.listOf(new DialogOption[]{closeOption, stopSplitOption, connectOption,
                    new DialogOption(exitLabel, null, false, 2131230955, new MainActivityTask(this, (byte) 21), 22)}), subtitle, 16);
            return;
        }
        Channel channel = (Channel) CollectionUtils.getOrNull(currentIndex, channels2);
        if (channel == null) {
            return;
        }
        boolean favorite = FavoritesStore.isFavorite(channel.name);
        String previous = AppState.prefs.getString("canalAnterior", null);
        // The previous-channel entry is offered only if that name is still in the current list.
        if (previous != null) {
            boolean present = false;
            for (Channel item : (List<Channel>) channels2) {
                if (Intrinsics.areEqual(item.name, previous)) {
                    present = true;
                    break;
                }
            }
            if (!present) {
                previous = null;
            }
        }
        DialogOption closeOption = new DialogOption(getString(2131820828), null, false, 2131230957, new MainActivityTask(this, (byte) 0), 22);
        DialogOption secondOption = new DialogOption(getString(2131820754), null, false, 2131230952, new MainActivityTask(this, (byte) 7), 22);
        DialogOption splitOption;
        if (!radioMode && (!DeviceMode.isTouch || DeviceMode.allowsSplitScreen)) {
            // Kind 7 (startSecondScreen): the option ran kind 13, restorePreviousChannel.
            splitOption = new DialogOption(getString(2131820809), getString(2131820812), false, 2131230962, new MainActivityTask(this, (byte) 7), 20);
        } else {
            splitOption = null;
        }
        DialogOption previousOption;
        if (previous != null) {
            // Kind 13 goes back to the previous channel; kind 16, given here before, opened the guide.
            previousOption = new DialogOption(getString(2131820827, previous), null, false, 2131230954, new MainActivityTask(this, (byte) 13), 22);
        } else {
            previousOption = null;
        }
        // Label and icon flip with the current favourite state; the action toggles it for this
        // channel.
        DialogOption favoriteOption = new DialogOption(getString(favorite ? 2131820829 : 2131820830), null, false, favorite ? 2131230971 : 2131230972, new ChannelAction(this, channel, (byte) 0), 22);
        DialogOption sixthOption = new DialogOption(getString(2131820846), null, false, 2131230973, new MainActivityTask(this, (byte) 26), 22);
        DialogOption seventhOption = new DialogOption(getString(2131820875), null, false, 2131230953, new ButtonAction(this, (byte) 6), 22);
        DialogOption sourcesOption;
        // The source entry appears only for channels with more than one source, with the count in
        // its subtitle.
        if (channel.sources.size() > 1) {
            sourcesOption = new DialogOption(getString(2131820831), getString(2131820832, Integer.valueOf(channel.sources.size())), false, 2131230974, new ButtonAction(this, (byte) 7), 20);
        } else {
            sourcesOption = null;
        }
        String sleepLabel = getString(2131820599);
        String sleepDetails;
        if (SleepTimer.endTimeMillis > System.currentTimeMillis()) {
            // Remaining sleep time in whole minutes plus one, so it never shows 0: 90 seconds left
            // gives 1 + 1 = 2.
            int minutes = (int) ((SleepTimer.endTimeMillis - System.currentTimeMillis()) / 60000L);
            sleepDetails = getString(2131820600, Integer.valueOf((minutes < 0 ? 0 : minutes) + 1));
        } else {
            sleepDetails = null;
        }
        DialogOption sleepOption = new DialogOption(sleepLabel, sleepDetails, false, 2131230975, new ButtonAction(this, (byte) 8), 20);
        String connectLabel = getString(2131820637);
        String connectDetails = getString(2131820634, ConnectServer.localIpAddress(), ConnectServer.pairingPin);
        DialogOption connectOption = new DialogOption(connectLabel, connectDetails, false, 2131230940, new MainActivityTask(this, (byte) 1), 20);
        String exitLabel = getString(2131820833);
        ArrayList options = NullableLists.filterNotNull(new DialogOption[]{closeOption, secondOption, splitOption, previousOption, favoriteOption, sixthOption, seventhOption, sourcesOption, sleepOption, connectOption,
                new DialogOption(exitLabel, null, false, 2131230955, new MainActivityTask(this, (byte) 4), 22)});
        String name = channel.name;
        Pair2 programmes = ActivityHelper.nowAndNext(name);
        ProgramEntry now;
        String programme = programmes != null && (now = (ProgramEntry) programmes.first) != null ? now.title : null;
        TrackMenu.showOptionsDialog(this, name, options, programme, 16);
    }

    /**
     * Request code 1 is what onActivityResult checks when the guide returns a channel name.
     */
    public final void openGuide() {
        startActivityForResult(new Intent(this, GuideActivity.class).putExtra("channel", ((Channel) channels2.get(currentIndex)).name), 1);
    }

    /**
     * Command from a connected client. Loose name matching through findChannelIndex is used, and
     * an unknown name does nothing. Screen 1 in split mode makes the second half active first.
     * Screen 0, or no screen while the main half is active, makes the main half active. With no
     * screen and the second half active, the choice goes to the second half.
     */
    @Override
    public final void playChannel(String name, Integer screen) {
        int index = findChannelIndex(name);
        if (index < 0) {
            return;
        }
        if (screen != null && splitScreenActive && screen.intValue() == 1) {
            applyMuteState(1);
            selectChannel(index);
        } else {
            if (splitScreenActive && (screen != null && screen.intValue() == 0 || activeScreen == 0)) {
                applyMuteState(0);
            }
            selectChannel(index);
        }
        ConnectServer.notifyClients();
    }

    /**
     * Opens the channel list. In split mode listAutoHideRunnable runs at once and both half frames
     * are made transparent. Every row is rebound with the selection payload so the highlight is
     * current, then the panel is placed one panel-width off screen and slid in over 180 ms.
     */
    public final void showChannelList() {
        hideCategoryBar();
        if (splitScreenActive) {
            listAutoHideRunnable.run();
            findViewById(2131362102).setAlpha(0.0F);
            findViewById(2131362103).setAlpha(0.0F);
        }
        if (liveLabelLayout != null) {
            liveLabelLayout.setVisibility(View.VISIBLE);
        }
        listOpenedAt = SystemClock.elapsedRealtime();
        handler.removeCallbacks(hideBannerRunnable);
        banner.setVisibility(View.GONE);
        ImageListAdapter adapter = channelAdapter;
        int size = adapter.items.size();
        adapter.observable.notifyItemRangeChanged(0, size, CommonUtil.selectionPayload);
        listPanel.setVisibility(View.VISIBLE);
        listPanel.setTranslationX(-listPanelWidth());
        listPanel.animate().translationX(0.0F).setDuration(180L).withEndAction(new ActivityRunnable(this, (byte) 10)).start();
        listPanel.post(new ActivityRunnable(this, (byte) 11));
        channels.post(new ActivityRunnable(this, (byte) 12));
    }

    @Override
    public final void onSync() {}

    /**
     * Opens the on-screen keypad empty, cancelling any pending quick-entry timer so it cannot act
     * on the new entry.
     */
    public final void showNumpad() {
        numpadBuffer = new StringBuilder();
        handler.removeCallbacks(numpadClearRunnable);
        numpadValue.setText("");
        numpad.setVisibility(View.VISIBLE);
        numpad.post(new ActivityRunnable(this, (byte) 14));
    }

    /**
     * Handles a key code sent by a client and always reports it handled. An open dialog gets the
     * key on the UI thread. Delete, clear and digits edit the numeric entry. With the list closed,
     * navigation keys map onto the same actions as the remote. Other keys are replayed as a local
     * press and go through onKeyDown/onKeyUp.
     */
    @Override
    public final boolean handleRemoteKey(int keyCode) {
        Dialog dialog = TrackMenu.currentDialog;
        if (dialog == null || !dialog.isShowing()) {
            dialog = CommonUtil.fallbackDialog;
            if (dialog == null || !dialog.isShowing()) {
                dialog = null;
            }
        }
        if (dialog != null) {
            runOnUiThread(new DialogKeyForwarder(keyCode, dialog, (byte) 1));
            return true;
        }
        // 67 is KEYCODE_DEL. With the keypad open it edits the keypad value. Otherwise it edits
        // the hidden quick-entry buffer, showing what is left and restarting the 1.2 s timer, or
        // hiding the status once the buffer is empty. With no digits anywhere the key is consumed
        // with no effect.
        if (keyCode == 67) {
            StringBuilder buffer = numpadBuffer;
            if (numpad.getVisibility() == View.VISIBLE) {
                if (buffer.length() > 0) {
                    numpadBuffer.deleteCharAt(numpadBuffer.length() - 1);
                }
                numpadValue.setText(numpadBuffer);
                return true;
            }
            if (buffer.length() > 0) {
                numpadBuffer.deleteCharAt(numpadBuffer.length() - 1);
                if (numpadBuffer.length() > 0) {
                    showStatus(getString(2131820629, numpadBuffer.toString()));
                    handler.removeCallbacks(numpadClearRunnable);
                    handler.postDelayed(numpadClearRunnable, 1200L);
                    return true;
                }
                status.setVisibility(View.GONE);
                handler.removeCallbacks(numpadClearRunnable);
                return true;
            }
        } else if (keyCode == 28) {
            numpadBuffer = new StringBuilder();
            status.setVisibility(View.GONE);
            handler.removeCallbacks(numpadClearRunnable);
            if (numpad.getVisibility() == View.VISIBLE) {
                numpadValue.setText("");
                return true;
            }
        } else {
            // Key codes 7 to 16 are KEYCODE_0 to KEYCODE_9, so subtracting 7 gives the digit. With
            // the list open the digit goes to the keypad buffer, otherwise it starts or extends
            // quick entry.
            if (7 <= keyCode && keyCode < 17) {
                int digit = keyCode - 7;
                if (listPanel.getVisibility() == View.VISIBLE) {
                    appendDigit(digit);
                    return true;
                }
                startNumpadEntry(digit);
                return true;
            }
            if (listPanel.getVisibility() != View.VISIBLE) {
                // 4 and 111 are BACK and ESCAPE; outside split mode they fall through to the
                // replayed key press.
                if (keyCode == 4 || keyCode == 111) {
                    if (splitScreenActive) {
                        stopSecondScreen(true, false);
                        return true;
                    }
                } else if (keyCode == 66 || keyCode == 23) {
                    if (numpad.getVisibility() == View.VISIBLE) {
                        submitNumpad();
                        return true;
                    }
                    if (numpadBuffer.length() > 0) {
                        handler.removeCallbacks(numpadClearRunnable);
                        numpadClearRunnable.run();
                        return true;
                    }
                    boolean bannerShown = banner.getVisibility() == View.VISIBLE && banner.getAlpha() > 0.5F;
                    if (splitScreenActive) {
                        if (bannerShown) {
                            showChannelList();
                            return true;
                        }
                        showBanner();
                        return true;
                    }
                    if (bannerShown) {
                        showSourceDialog(currentIndex);
                        return true;
                    }
                    showBanner();
                    return true;
                } else if (keyCode == 82 || keyCode == 176) {
                    showChannelMenu();
                    return true;
                } else if (keyCode == 166 || keyCode == 19) {
                    stepChannel(-1);
                    return true;
                } else if (keyCode == 167 || keyCode == 20) {
                    stepChannel(1);
                    return true;
                } else if (keyCode == 21) {
                    showChannelList();
                    return true;
                } else if (keyCode == 22) {
                    openGuide();
                    return true;
                }
            }
            // Anything not handled above is replayed as a local key press
            long uptimeMillis = SystemClock.uptimeMillis();
            KeyEvent down = new KeyEvent(uptimeMillis, uptimeMillis, 0, keyCode, 0);
            // The key-up is stamped 10 ms after the key-down so the pair reads as one short press.
            KeyEvent up = new KeyEvent(uptimeMillis, 10L + uptimeMillis, 1, keyCode, 0);
            dispatchKeyEvent(down);
            dispatchKeyEvent(up);
            return true;
        }
        return true;
    }

    /**
     * Ends keypad entry. Apart from the "1010" code, the digits are read as a number and looked up
     * among channel numbers: "07" reads as 7. A match closes the overlays and plays that channel.
     * An empty or unknown entry just moves the list cursor back to the playing channel.
     */
    public final void submitNumpad() {
        String entered = numpadBuffer.toString();
        numpadBuffer = new StringBuilder();
        numpad.setVisibility(View.GONE);
        // "1010" toggles the extra channel list
        if (entered.equals("1010") && !CacheHolder.extraChannels.isEmpty()) {
            // Flips the extras flag; the extras tab and the rebuilt list follow the new value.
            Coroutines.showExtras ^= true;
            if (liveLabelLayout != null) {
                LinearLayout tabs = (LinearLayout) liveLabelLayout.findViewById(2131362091);
                if (tabs != null) {
                    View extrasTab = tabs.findViewWithTag(Sections.EXTRAS);
                    if (extrasTab != null) {
                        extrasTab.setVisibility(Coroutines.showExtras ? 0 : 8);
                    }
                }
            }
            refreshChannelList();
            scheduleChannelRequest(this, currentIndex);
            return;
        }
        Number number = NumberParser.toIntOrNull(entered);
        int index;
        if (number != null) {
            index = indexOfChannelNumber(number.intValue());
        } else {
            index = -1;
        }
        if (index >= 0) {
            hideOverlays();
            selectChannel(index);
            return;
        }
        scheduleChannelRequest(this, currentIndex);
    }

    @Override
    public final void adjustVolume(Integer step, Float level, Boolean mute) {
        StateProvider.adjustStreamVolume(this, step, level, mute);
    }

    /**
     * Keypad entry stops at four digits, and further digits are ignored rather than starting a new
     * number.
     */
    public final void appendDigit(int digit) {
        if (numpadBuffer.length() >= 4) {
            return;
        }
        numpadBuffer.append(digit);
        numpadValue.setText(numpadBuffer);
    }

    /**
     * Steps through the current channel's sources with wrap-around: with three sources at index 0,
     * delta -1 gives (0 - 1 + 3) % 3 = 2. Flags 4 keep the computed source. A single-source
     * channel is left as it is, but clients are still notified.
     */
    @Override
    public final void switchSource(int delta) {
        Channel channel = (Channel) CollectionUtils.getOrNull(currentIndex, channels2);
        if (channel == null) {
            return;
        }
        int size = channel.sources.size();
        if (size > 1) {
            switchToChannel(currentIndex, (sourceIndex + delta + size) % size, 4, this);
        }
        ConnectServer.notifyClients();
    }

    /**
     * Before layout the panel width is 0, so 430 dp is used instead, which is 860 pixels at
     * density 2.
     */
    public final float listPanelWidth() {
        if (listPanel.getWidth() > 0) {
            return listPanel.getWidth();
        }
        return 430.0F * getResources().getDisplayMetrics().density;
    }

    /**
     * One entry per player whose stream time is known, with idx 0 for the main player and 1 for
     * the second half in split mode; a player with no stream time is left out, so the array can be
     * empty.
     */
    @Override
    public final JSONArray buildSyncState() {
        try {
            JSONArray result = new JSONArray();
            ExoPlayer mainPlayer = player;
            if (mainPlayer != null) {
                Number streamTime = PlayerPosition.streamTime(mainPlayer);
                if (streamTime != null) {
                    JSONObject entry = new JSONObject().put("idx", 0).put("st", streamTime.longValue());
                    result.put(entry.put("playing", player.isPlaying()));
                }
            }
            PlayerController2 controller = secondaryScreen;
            if (splitScreenActive && controller != null) {
                ExoPlayer secondPlayer = controller.player;
                Number streamTime = secondPlayer != null ? PlayerPosition.streamTime(secondPlayer) : null;
                if (streamTime != null) {
                    JSONObject entry = new JSONObject().put("idx", 1).put("st", streamTime.longValue());
                    ExoPlayer current = controller.player;
                    result.put(entry.put("playing", current != null && current.isPlaying()));
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Entry point for every tune. With access unlocked it records the channel name and tunes at
     * once. Otherwise it shows the tuning status and asks AppAnalytics for access; the
     * TuneCallback carries index, source and retry, so the tune can be run later with the same
     * arguments. An empty list yields an empty name.
     */
    public final void tuneSource(int index, int source, boolean retry) {
        Channel channel = (Channel) CollectionUtils.getOrNull(UtilKt.coerceIndex(index, ArrayUtils.lastIndex(channels2)), channels2);
        String name = channel != null ? channel.name : null;
        if (name == null) {
            name = "";
        }
        if (AppAnalytics.unlocked) {
            AppAnalytics.lastChannel = name;
            tuneChannel(index, source, retry);
            return;
        }
        showStatus(getString(retry ? 2131820794 : 2131820793));
        AppAnalytics.requestAccess(this, name, new TuneCallback(this, index, source, retry), new MainActivityTask(this, (byte) 14), new MainActivityTask(this, (byte) 15));
    }

    /**
     * Client messages can arrive off the main thread, so handling is moved onto the UI thread.
     */
    @Override
    public final void onRemoteMessage(String message, ResultCallback3 callback) {
        runOnUiThread(new MediaTask(this, message, callback, (byte) 8));
    }

    /**
     * Positions the banner. Outside split mode it spans the full width with its original padding.
     * In split mode it takes half the width (960 of 1920 pixels) with 24 dp padding and sits at
     * the bottom of the active half.
     */
    public final void updateBannerLayout() {
        int padding = defaultBannerPadding;
        if (padding < 0) {
            padding = banner.getPaddingStart();
            defaultBannerPadding = padding;
        }
        if (splitScreenActive) {
            padding = (int) (24.0F * getResources().getDisplayMetrics().density);
        }
        banner.setPaddingRelative(padding, banner.getPaddingTop(), padding, banner.getPaddingBottom());
        int parentWidth = ((View) playerView.getParent()).getWidth();
        int half = (parentWidth > 0 ? parentWidth : getResources().getDisplayMetrics().widthPixels) / 2;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        boolean split = splitScreenActive;
        params.width = !split ? -1 : half;
        // 8388613 and 8388611 are Gravity.END and Gravity.START, and 0x50 is Gravity.BOTTOM.
        params.gravity = (split && activeScreen == 1 ? 8388613 : 8388611) | 0x50;
        banner.setLayoutParams(params);
    }

    @Override
    public final void setActiveScreen(int screen) {
        if (splitScreenActive) {
            applyMuteState(screen);
        }
        ConnectServer.notifyClients();
    }

    /**
     * Moves the list cursor a whole group at a time and flashes the group name for 1.2 s. Forward
     * goes to the first row after the cursor with a different group. Backward goes to the start of
     * the group before the cursor's group. Nothing happens when no such row exists.
     */
    public final void stepChannelGroup(int direction) {
        ArrayList groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels2));
        for (Channel channel : (Iterable<Channel>) channels2) {
            groups.add(ChannelCategories.groupLabelOf(channel));
        }
        String current = (String) CollectionUtils.getOrNull(selectedIndex, groups);
        if (current != null) {
            int start = selectedIndex;
            Integer target = null;
            if (direction > 0) {
                // First channel after the selection that belongs to another group
                Iterator iterator = RangesKt.until(start, channels2.size()).iterator();
                while (true) {
                    IntProgressionIterator progression = (IntProgressionIterator) iterator;
                    if (!progression.hasNext) {
                        break;
                    }
                    Object index = progression.next();
                    if (!Intrinsics.areEqual(groups.get(((Number) index).intValue()), current)) {
                        target = (Integer) index;
                        break;
                    }
                }
            } else {
                // Start of the current group, then start of the group before it
                int last = AndroidUtil.progressionLastElement(start, 0, -1);
                IntProgressionIterator backwards = new IntProgressionIterator(start, last, -1);
                Object groupStart = null;
                while (backwards.hasNext) {
                    Object index = backwards.next();
                    if (Intrinsics.areEqual(groups.get(((Number) index).intValue()), current)) {
                        groupStart = index;
                    }
                }
                Integer groupStartIndex = (Integer) groupStart;
                int startIndex = groupStartIndex != null ? groupStartIndex : 0;
                if (startIndex != 0) {
                    startIndex--;
                    String previousGroup = (String) groups.get(startIndex);
                    int previousLast = AndroidUtil.progressionLastElement(startIndex, 0, -1);
                    IntProgressionIterator previousBackwards = new IntProgressionIterator(startIndex, previousLast, -1);
                    Object found = null;
                    while (previousBackwards.hasNext) {
                        Object index = previousBackwards.next();
                        if (Intrinsics.areEqual(groups.get(((Number) index).intValue()), previousGroup)) {
                            found = index;
                        }
                    }
                    target = (Integer) found;
                }
            }
            if (target != null) {
                int index = target;
                scheduleChannelRequest(this, index);
                showStatus((String) groups.get(index));
                handler.removeCallbacks(hideStatusRunnable);
                handler.postDelayed(hideStatusRunnable, 1200L);
            }
        }
    }

    /**
     * Keeps the statuses whose source is "0", "1" or "both" and shows them as one status line for
     * 4 s. When none remain, an ActivityRunnable is run on the UI thread instead.
     */
    @Override
    public final void onPhoneAudioChanged(List statuses) {
        ArrayList active = new ArrayList<>();
        for (Object item : statuses) {
            String screen = ((PhoneAudioStatus) item).src;
            if (!screen.equals("0") && !screen.equals("1") && !screen.equals("both")) {
                continue;
            }
            active.add(item);
        }
        if (!active.isEmpty()) {
            showStatus(CollectionUtils.joinToString(active, ", ", null, null, new ChannelCallback(this, (byte) 5), 30));
            handler.removeCallbacks(hideStatusRunnable);
            handler.postDelayed(hideStatusRunnable, 4000L);
            return;
        }
        runOnUiThread(new ActivityRunnable(this, (byte) 16));
    }

    /**
     * Rebuilds the list and everything derived from it. In live mode it is rebuilt from the cached
     * channels plus extras when enabled, sorted, filtered and renumbered; radio mode keeps its
     * list. The playing channel is then found again by name, a second-half channel that vanished
     * is cleared, the adapter is refreshed, and one category chip is created per distinct group.
     */
    public final void refreshChannelList() {
        Channel current = (Channel) CollectionUtils.getOrNull(currentIndex, channels2);
        String currentName = current != null ? current.name : null;
        if (!radioMode) {
            List source;
            if (Coroutines.showExtras) {
                source = CollectionUtils.plus(CacheHolder.liveChannels, CacheHolder.extraChannels);
            } else {
                source = CacheHolder.liveChannels;
            }
            List filtered = channels2 = UrlFilter.filterBlockedItems(CollectionUtils.sortedWith(source, new IndexComparator(new KeyMapper((byte) 1), (byte) 0)));
            // Numbers come from a second sort, so they need not follow display order: the top row
            // is not necessarily number 1.
            Iterable numbered = CollectionUtils.sortedWith(filtered, new IndexComparator(new KeyMapper((byte) 2), (byte) 1));
            ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(numbered));
            int position = 0;
            for (Object item : numbered) {
                int number = position + 1;
                pairs.add(new Pair2(((Channel) item).name, Integer.valueOf(number)));
                position = number;
            }
            channelNumbers = MapUtils.toMap(pairs);
        }
        channelAdapter.onChannelClick = new ChannelCallback(this, (byte) 0);
        int index = -1;
        int position = 0;
        for (Channel channel : (List<Channel>) channels2) {
            if (Intrinsics.areEqual(channel.name, currentName)) {
                index = position;
                break;
            }
            position++;
        }
        // If the playing channel has left the list, the first row is tuned with source 0 and
        // tuneChannel updates currentIndex. With no current name, as on the first call, the index
        // is set to 0 without tuning.
        if (index < 0 && currentName != null) {
            switchToChannel(0, 0, 6, this);
        } else {
            currentIndex = index < 0 ? 0 : index;
        }
        PlayerController2 controller = secondaryScreen;
        if (controller != null) {
            Channel secondChannel = controller.channel;
            if (secondChannel != null) {
                boolean present = false;
                for (Channel channel : (List<Channel>) channels2) {
                    if (Intrinsics.areEqual(channel.name, secondChannel.name)) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    // The second screen's channel is gone from the list: reset it
                    PlayerController2 stale = secondaryScreen;
                    if (stale != null) {
                        stale.handler.removeCallbacks(stale.retryRunnable);
                        stale.channel = null;
                        ExoPlayer stalePlayer = stale.player;
                        if (stalePlayer != null) {
                            stalePlayer.stop();
                        }
                        ExoPlayer stalePlayer1 = stale.player;
                        if (stalePlayer1 != null) {
                            stalePlayer1.clearMediaItems();
                        }
                        stale.placeholder.setVisibility(View.GONE);
                        String hint = stale.activity.getString(2131820815);
                        TextView hintText = stale.hintView;
                        hintText.setText(hint);
                        hintText.setVisibility(View.VISIBLE);
                        ConnectServer.notifyClients();
                    }
                }
            }
        }
        ImageListAdapter adapter = channelAdapter;
        adapter.items = channels2;
        adapter.notifyDataSetChanged();
        channelAdapter.setSelection(currentChannelIndex());
        LinearLayout categories = (LinearLayout) findViewById(2131362076);
        categories.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        ArrayList groups = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(channels2));
        for (Channel channel : (Iterable<Channel>) channels2) {
            groups.add(ChannelCategories.groupLabelOf(channel));
        }
        // The LinkedHashSet drops repeated groups while keeping first-appearance order: groups
        // [News, Sports, News] give two chips, News then Sports.
        for (String group : (List<String>) CollectionUtils.toList(new LinkedHashSet<>(groups))) {
            TextView chip = new TextView(this);
            chip.setText(group);
            chip.setTag(group);
            chip.setTextSize(15.0F);
            chip.setTextColor(CommonUtil.color(chip.getContext(), 2131099756));
            chip.setBackgroundResource(2131230832);
            chip.setFocusable(true);
            // 14 dp horizontal and 6 dp vertical padding; the 6 dp value is reused as the gap
            // after each chip.
            int horizontal = (int) (14.0F * density);
            int vertical = (int) (6.0F * density);
            chip.setPadding(horizontal, vertical, horizontal, vertical);
            ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(-2, -2);
            params.setMarginEnd(vertical);
            chip.setLayoutParams(params);
            CallbackTask2 select = new CallbackTask2(this, group, (byte) 16);
            chip.setOnFocusChangeListener(new FocusHandler(this, select, (byte) 5));
            chip.setOnClickListener(new ClickAdapter(this, select, (byte) 7));
            chip.setOnKeyListener(new KeyListenerAdapter(this, select, (byte) 2));
            categories.addView(chip);
        }
        listCount.setText(String.valueOf(channels2.size()));
    }

    /**
     * Handles the guide's answer: for request 1 with RESULT_OK (-1), the returned name is matched
     * exactly and tuned with source 0. A name not in the list is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == -1 && intent != null) {
            String selected = intent.getStringExtra("channel");
            if (selected != null) {
                int index = -1;
                int position = 0;
                for (Channel channel : (List<Channel>) channels2) {
                    if (Intrinsics.areEqual(channel.name, selected)) {
                        index = position;
                        break;
                    }
                    position++;
                }
                if (index >= 0) {
                    switchToChannel(index, 0, 6, this);
                }
            }
        }
    }

    /**
     * Builds the screen in order. It checks there is a list to show, inflates and wires the views
     * (with a touch toolbar on touch devices), and loads favourites. It then fills the channel
     * list, builds the main player with buffer settings from the "zeroDelay" preference, creates
     * the media session and tunes the start channel or station. Last it launches background work
     * and posts the recurring timers.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Only a non-radio launch needs the catalogue. If it is still empty after a load attempt,
        // the user is sent to SemListaActivity, and finishRequested tells onDestroy that nothing
        // was built.
        if (getIntent().getStringExtra("br.com.Zenlara.tv.RADIO_URL") == null) {
            if (CacheHolder.liveChannels.isEmpty() && CollectionUtils.channelsUrl != null) {
                CacheHolder.load(this);
            }
            if (CacheHolder.liveChannels.isEmpty()) {
                Intent intent = new Intent(this, SemListaActivity.class).putExtra("aba", "AO_VIVO");
                startActivity(intent);
                finishRequested = true;
                finish();
                return;
            }
        }
        // 128 is WindowManager FLAG_KEEP_SCREEN_ON, which keeps the display on while playing.
        getWindow().addFlags(128);
        setContentView(2131558436);
        if (DeviceMode.isTouch) {
            DeviceMode.enableTouchGestures(this, 2131362148);
        }
        playerView = (PlayerView) findViewById(2131362148);
        ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        int scrimColor = getColor(2131099743);
        ScrimView scrim = new ScrimView(this, scrimColor);
        // The scrim is inserted directly after that view, so it draws above it and below later
        // siblings.
        root.addView(scrim, root.indexOfChild(findViewById(2131362104)) + 1, new FrameLayout.LayoutParams(-1, -1));
        FastAppHolder.listener = new MainActivityTask(this, (byte) 2);
        stage = new CueTimeline(root, scrim, new MainActivityTask(this, (byte) 3));
        listPanel = findViewById(2131362074);
        channels = (RecyclerView) findViewById(2131361906);
        listCount = (TextView) findViewById(2131362070);
        banner = findViewById(2131361874);
        bannerLogo = (ImageView) findViewById(2131361876);
        bannerNumber = (TextView) findViewById(2131361877);
        bannerChannel = (TextView) findViewById(2131361875);
        bannerProgramme = (TextView) findViewById(2131361878);
        bannerResolution = (TextView) findViewById(2131361880);
        bannerProgress = (ProgressBar) findViewById(2131361879);
        bannerSource = (TextView) findViewById(2131361881);
        bannerTimes = (TextView) findViewById(2131361882);
        // status and statusView refer to the same TextView.
        status = statusView = (TextView) findViewById(2131362238);
        listHeader = findViewById(2131362071);
        numpad = findViewById(2131362116);
        numpadValue = (TextView) findViewById(2131362118);
        listHeader.setOnClickListener(new ViewClickListener(this, (byte) 0));
        View vodButton = findViewById(2131362289);
        vodEntry = vodButton;
        vodButton.setVisibility(View.GONE);
        View content = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout frame = content instanceof FrameLayout ? (FrameLayout) content : null;
        if (frame != null) {
            LinearLayout tabs = AppState.createTabBar(this, Sections.AO_VIVO, null, null);
            tabs.setBackgroundResource(2131230830);
            tabs.setVisibility(View.GONE);
            // The tab bar overlays the top of the content, so the list panel gets 46 dp of top
            // padding to clear it.
            frame.addView(tabs, new FrameLayout.LayoutParams(-1, -2));
            liveLabelLayout = tabs;
            int paddingLeft = listPanel.getPaddingLeft();
            int paddingTop = (int) (getResources().getDisplayMetrics().density * 46.0F);
            listPanel.setPadding(paddingLeft, paddingTop, listPanel.getPaddingRight(), listPanel.getPaddingBottom());
        }
        vodEntry.setOnClickListener(new ViewClickListener(this, (byte) 1));
        // Ties each on-screen digit button to its digit through IndexClickListener.
        for (Pair2 digitKey : (List<Pair2>) ArrayUtils.listOf(new Pair2[]{new Pair2(2131362122, 0), new Pair2(2131362123, 1),
                new Pair2(2131362124, 2), new Pair2(2131362125, 3), new Pair2(2131362126, 4), new Pair2(2131362127, 5),
                new Pair2(2131362128, 6), new Pair2(2131362129, 7), new Pair2(2131362130, 8), new Pair2(2131362131, 9)})) {
            int viewId = ((Number) digitKey.first).intValue();
            int digit = ((Number) digitKey.second).intValue();
            findViewById(viewId).setOnClickListener(new IndexClickListener(this, digit, (byte) 1));
        }
        findViewById(2131362132).setOnClickListener(new ViewClickListener(this, (byte) 2));
        findViewById(2131362133).setOnClickListener(new ViewClickListener(this, (byte) 3));
        // Touch devices get a gesture overlay and a horizontal toolbar pinned to the top (gravity
        // 48, TOP). It starts hidden and is kept in categoryScroll, so hideCategoryBar also hides
        // it.
        if (DeviceMode.isTouch) {
            View touchContent = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            FrameLayout touchRoot = touchContent instanceof FrameLayout ? (FrameLayout) touchContent : null;
            if (touchRoot != null) {
                TouchState touchState = new TouchState();
                DeviceMode.addTouchOverlay(touchRoot, new TrackChangeAction(touchState, touchRoot, this, (byte) 4)).setOnTouchListener(new TouchListener(touchState));
                LinearLayout toolbar = new LinearLayout(this);
                toolbar.setOrientation(0);
                toolbar.setGravity(17);
                toolbar.setPadding(DeviceMode.dp(this, 16), DeviceMode.dp(this, 12), DeviceMode.dp(this, 16), DeviceMode.dp(this, 12));
                addToolbarButton(this, toolbar, getString(2131821019), 2131230927, false, new MainActivityTask(this, (byte) 25));
                addToolbarButton(this, toolbar, getString(2131821005), 2131230957, false, new MainActivityTask(this, (byte) 27));
                addToolbarButton(this, toolbar, getString(2131821006), 2131230929, true, new MainActivityTask(this, (byte) 28));
                addToolbarButton(this, toolbar, getString(2131821007), 2131230928, true, new MainActivityTask(this, (byte) 29));
                addToolbarButton(this, toolbar, getString(2131820754), 2131230952, false, new ButtonAction(this, (byte) 0));
                addToolbarButton(this, toolbar, getString(2131821009), 2131230974, false, new ButtonAction(this, (byte) 1));
                addToolbarButton(this, toolbar, getString(2131821002), 2131230954, false, new ButtonAction(this, (byte) 2));
                addToolbarButton(this, toolbar, getString(2131821015), 2131230943, false, new ButtonAction(this, (byte) 3));
                addToolbarButton(this, toolbar, getString(2131821016), 2131230960, false, new MainActivityTask(this, (byte) 23));
                HorizontalScrollView toolbarScroll = new HorizontalScrollView(this);
                toolbarScroll.setHorizontalScrollBarEnabled(false);
                toolbarScroll.setBackgroundResource(2131230830);
                toolbarScroll.addView(toolbar);
                toolbarScroll.setVisibility(View.GONE);
                touchRoot.addView(toolbarScroll, new FrameLayout.LayoutParams(-1, -2, 48));
                categoryScroll = toolbarScroll;
                ViewGroup header = listHeader instanceof ViewGroup ? (ViewGroup) listHeader : null;
                if (header != null) {
                    View headerButton = DeviceMode.createButton(this, "", 2131230942, new MainActivityTask(this, (byte) 24));
                    headerButton.setContentDescription(getString(2131821008));
                    header.addView(headerButton);
                }
                TextView headerTitle = (TextView) findViewById(2131362072);
                if (headerTitle != null) {
                    headerTitle.setText(2131821013);
                }
                // The keypad backdrop and its inner panel are made clickable as separate targets,
                // so taps on the inner panel are kept apart from taps on the backdrop, which has
                // its own click listener.
                numpad.setOnClickListener(new ViewClickListener(this, (byte) 4));
                View numpadPanel = findViewById(2131362117);
                if (numpadPanel != null) {
                    numpadPanel.setClickable(true);
                }
                ViewGroup numpadGroup = numpad instanceof ViewGroup ? (ViewGroup) numpad : null;
                if (numpadGroup != null) {
                    View firstChild = numpadGroup.getChildAt(0);
                    if (firstChild != null) {
                        firstChild.setClickable(true);
                    }
                }
            }
        }
        // Favourites are copied into a new LinkedHashSet so the stored set is not modified in
        // place.
        Set favorites = getSharedPreferences("Fast", 0).getStringSet("favorites", EmptySet.INSTANCE);
        FavoritesStore.favorites = new LinkedHashSet<>(favorites);
        String code = StringUtils.trim(AuthStore.readUsername(this)).toString().toLowerCase(Locale.ROOT);
        // Only a non-blank username, trimmed and lowercased, starts the fetch.
        if (code.length() > 0) {
            Coroutines.launch(FavoritesStore.scope, null, new EventFetchCoroutine(this, code, null, (byte) 1), 3);
        }
        // The radio launch path skips the check at the top, so this is where the catalogue gets
        // its load attempt there.
        if (CacheHolder.liveChannels.isEmpty()) {
            CacheHolder.load(this);
        }
        channels.setLayoutManager(new LinearLayoutManager(this));
        channels.setAdapter(channelAdapter);
        channels.setHasFixedSize(true);
        channels.setItemViewCacheSize(12);
        RecyclerView.ItemAnimator itemAnimator = channels.getItemAnimator();
        SimpleItemAnimator animator = itemAnimator instanceof SimpleItemAnimator ? (SimpleItemAnimator) itemAnimator : null;
        // With change animations off, the many notifyItemRangeChanged calls redraw rows in place
        // instead of cross-fading them.
        if (animator != null) {
            animator.setSupportsChangeAnimations(false);
        }
        // The list is built before any tune, so switchToChannel below finds channels to index.
        refreshChannelList();
        Long unset = -9223372036854775807L;
        Context applicationContext = getApplicationContext();
        HashMap bitrates = new HashMap<>(8);
        bitrates.put(0, 1000000L);
        bitrates.put(2, unset);
        bitrates.put(3, unset);
        bitrates.put(4, unset);
        bitrates.put(5, unset);
        bitrates.put(10, unset);
        bitrates.put(9, unset);
        bitrates.put(7, unset);
        // Each of the eight keys ends up at 8,000,000 for the main player.
        for (Integer type : (Set<Integer>) bitrates.keySet()) {
            bitrates.put(type, 8000000L);
        }
        NetworkStateTracker bandwidthMeter = new NetworkStateTracker(applicationContext, bitrates);
        long speedWindowUs = AppConstants.msToUs(20L);
        long rebufferIncrementUs = AppConstants.msToUs(500L);
        String delayPreference = AppState.prefs.getString("zeroDelay", "off");
        // "agressivo" raises the maximum catch-up speed from 1.04 to 1.08; the minimum stays 1.0,
        // which the check below requires as a lower bound.
        float maxSpeed = (delayPreference == null ? "off" : delayPreference).equals("agressivo") ? 1.08F : 1.04F;
        Assertions.checkArgument(maxSpeed >= 1.0F);
        LivePlaybackConfig speedControl = new LivePlaybackConfig(1.0F, maxSpeed, speedWindowUs, rebufferIncrementUs);
        PlayerBuilder builder = new PlayerBuilder(this);
        builder.setRenderersFactory(new RendererFactory(this));
        builder.setBandwidthMeter(bandwidthMeter);
        // The speed control field is assigned directly, so this confirms the builder has not been
        // built yet.
        Assertions.checkState(!builder.buildCalled);
        builder.livePlaybackSpeedControl = speedControl;
        String delayMode = AppState.prefs.getString("zeroDelay", "off");
        if (delayMode == null) {
            delayMode = "off";
        }
        // Four buffer profiles, in the order minimum, maximum, start, restart after rebuffer:
        // "agressivo" 4 s/15 s/0.8 s/1.5 s with 24 MiB; "equilibrado" 8 s/25 s/1.2 s/2.5 s with 32
        // MiB; low memory 15 s/30 s/1.5 s/3 s with 32 MiB; otherwise 32 s/120 s/1.5 s/5 s with 96
        // MiB, the only one that puts time thresholds ahead of size.
        LoadControlConfig loadControl;
        if (delayMode.equals("agressivo")) {
            LoadControlBuilder loadBuilder = new LoadControlBuilder();
            loadBuilder.setBufferDurationsMs(4000, 15000, 800, 1500);
            loadBuilder.setTargetBufferBytes(25165824);
            loadBuilder.setPrioritizeTimeOverSizeThresholds(false);
            loadControl = loadBuilder.build();
        } else if (delayMode.equals("equilibrado")) {
            LoadControlBuilder loadBuilder = new LoadControlBuilder();
            loadBuilder.setBufferDurationsMs(8000, 25000, 1200, 2500);
            loadBuilder.setTargetBufferBytes(33554432);
            loadBuilder.setPrioritizeTimeOverSizeThresholds(false);
            loadControl = loadBuilder.build();
        } else if (DeviceInfo.lowMemory) {
            LoadControlBuilder loadBuilder = new LoadControlBuilder();
            loadBuilder.setBufferDurationsMs(15000, 30000, 1500, 3000);
            loadBuilder.setTargetBufferBytes(33554432);
            loadBuilder.setPrioritizeTimeOverSizeThresholds(false);
            loadControl = loadBuilder.build();
        } else {
            LoadControlBuilder loadBuilder = new LoadControlBuilder();
            loadBuilder.setBufferDurationsMs(32000, 120000, 1500, 5000);
            loadBuilder.setTargetBufferBytes(100663296);
            loadBuilder.setPrioritizeTimeOverSizeThresholds(true);
            loadControl = loadBuilder.build();
        }
        builder.setLoadControl(loadControl);
        ExoPlayer newPlayer = builder.build();
        newPlayer.setPlayWhenReady(true);
        newPlayer.addListener(mediaListener);
        PlaybackListener listener = playerListener;
        androidx.media3.exoplayer.analytics.AnalyticsCollector collector = newPlayer.getAnalyticsCollector();
        collector.addListener(listener);
        newPlayer.addListener(new MetricsListener());
        PlayerRegistry.attach(newPlayer);
        TrackSelectionParameters trackParams = newPlayer.getTrackSelectionParameters();
        TrackSelectionParameters.Builder paramsBuilder = trackParams.buildUpon();
        // Portuguese audio tracks are preferred under each common tag form.
        paramsBuilder.setPreferredAudioLanguages(new String[]{"por", "pt", "pt-BR", "pt-PT"});
        newPlayer.setTrackSelectionParameters(paramsBuilder.build());
        player = newPlayer;
        playerView.setPlayer(newPlayer);
        // The built-in controller is turned off; all keys are handled by this activity.
        playerView.setUseController(false);
        Object session;
        // A session that fails to build is logged and left null; onDestroy releases it only when
        // present.
        try {
            SessionBuilder sessionBuilder = new SessionBuilder(this, new TvKeyHandler(this, player));
            sessionBuilder.callback = mediaSessionCallback;
            session = sessionBuilder.build();
        } catch (Throwable e) {
            session = new Failure(e);
        }
        Throwable sessionError = Results.exceptionOrNull(session);
        if (sessionError != null) {
            Log.w("FastTV", "sess\u00e3o de m\u00eddia indispon\u00edvel", sessionError);
        }
        mediaSession = (MediaSession) (session instanceof Failure ? null : session);
        String radioUrl = getIntent().getStringExtra("br.com.Zenlara.tv.RADIO_URL");
        String radioName = getIntent().getStringExtra("br.com.Zenlara.tv.RADIO_NOME");
        // Radio mode needs both extras. Each catalogue station becomes a one-source Channel in
        // category "Rádio"; an empty catalogue falls back to a single channel built from the
        // intent. Numbers follow list order from 1, and playback starts at the named station or at
        // row 0.
        if (radioUrl != null && radioName != null) {
            radioMode = true;
            Iterable stations = RadioCatalog.stations(this);
            ArrayList radioChannels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stations));
            for (RadioEntry station : (Iterable<RadioEntry>) stations) {
                String stationName = station.name;
                List stationSources = AndroidUtil.listOf(new SourceInfo(station.url));
                radioChannels.add(new Channel(stationName, station.logo, "R\u00e1dio", stationSources));
            }
            ArrayList playlist = new ArrayList<>(radioChannels);
            if (playlist.isEmpty()) {
                List fallbackSources = AndroidUtil.listOf(new SourceInfo(radioUrl));
                playlist.add(new Channel(radioName, null, fallbackSources, 2));
            }
            channels2 = playlist;
            ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(playlist));
            int size = playlist.size();
            int position = 0;
            for (int i = 0; i < size; i++) {
                Object item = playlist.get(i);
                int number = position + 1;
                pairs.add(new Pair2(((Channel) item).name, Integer.valueOf(number)));
                position = number;
            }
            channelNumbers = MapUtils.toMap(pairs);
            int index = -1;
            int i = 0;
            for (Channel channel : (List<Channel>) channels2) {
                if (Intrinsics.areEqual(channel.name, radioName)) {
                    index = i;
                    break;
                }
                i++;
            }
            switchToChannel(index < 0 ? 0 : index, 0, 6, this);
        } else {
            // The channel named in the intent wins, then the last channel watched; an unknown or
            // missing name starts at row 0.
            String requested = getIntent().getStringExtra("br.com.Zenlara.tv.CANAL");
            if (requested == null) {
                requested = AppState.prefs.getString("ultimoCanal", null);
            }
            int index = -1;
            int i = 0;
            for (Channel channel : (List<Channel>) channels2) {
                if (Intrinsics.areEqual(channel.name, requested)) {
                    index = i;
                    break;
                }
                i++;
            }
            switchToChannel(index < 0 ? 0 : index, 0, 6, this);
        }
        Coroutines.launch(AndroidUtil.lifecycleScope(this), Dispatchers.IO, new MainActivityJob(this, null, (byte) 0), 2);
        // Timers started here: autoAdvanceRunnable after 20 s, hourlyRefresh after 1 h, an
        // ActivityRunnable after 3 s, startupRunnable after 2 s and postStartRunnable right away.
        // onStart reposts all but the 3-second one on later starts.
        handler.postDelayed(autoAdvanceRunnable, 20000L);
        handler.postDelayed(hourlyRefresh, 3600000L);
        handler.postDelayed(new ActivityRunnable(this, (byte) 1), 3000L);
        handler.postDelayed(startupRunnable, 2000L);
        handler.post(postStartRunnable);
    }

    /**
     * A redirected launch built no player, so teardown is skipped and only the base class runs.
     * Otherwise every pending handler message goes first, so no timer runs on a released player,
     * then the second half, the session and the main player are released.
     */
    @Override
    public final void onDestroy() {
        AppAnalytics.release(this);
        if (finishRequested) {
            super.onDestroy();
            return;
        }
        FastAppHolder.listener = null;
        handler.removeCallbacksAndMessages(null);
        PlayerController2 controller = secondaryScreen;
        if (controller != null) {
            controller.release();
        }
        secondaryScreen = null;
        MediaSession session = mediaSession;
        if (session != null) {
            session.release();
        }
        player.release();
        super.onDestroy();
    }

    /**
     * Three key maps. While the keypad is open, keys edit it or move focus within it. In radio
     * mode, up/down change station with wrap-around and left/back leave. In live mode, keys drive
     * the list, banner, menus and numeric entry, with extra half-switching in split mode.
     * Unhandled cases return true at the end, so those keys are consumed.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (numpad.getVisibility() == View.VISIBLE) {
            // 4 and 111 are BACK and ESCAPE; 7 to 16 are KEYCODE_0 to KEYCODE_9; 67 is DEL.
            if (keyCode == 4 || keyCode == 111) {
                clearNumpad();
                return true;
            }
            if (7 <= keyCode && keyCode < 17) {
                appendDigit(keyCode - 7);
                return true;
            }
            if (keyCode == 67) {
                if (numpadBuffer.length() > 0) {
                    numpadBuffer.deleteCharAt(numpadBuffer.length() - 1);
                }
                numpadValue.setText(numpadBuffer);
                return true;
            }
            Set numpadKeys = TypefaceCompatImpl.setOf(new Integer[]{2131362122, 2131362123, 2131362124, 2131362125, 2131362126, 2131362127,
                    2131362128, 2131362129, 2131362130, 2131362131, 2131362132, 2131362133});
            View focused = getCurrentFocus();
            // Keys pressed while a keypad button has focus get default handling so focus can move
            // between buttons; from anywhere else focus jumps to the button for digit 1.
            if (focused != null && numpadKeys.contains(focused.getId())) {
                return super.onKeyDown(keyCode, event);
            }
            View firstKey = findViewById(2131362123);
            if (firstKey != null) {
                firstKey.requestFocus();
                return true;
            }
        } else if (radioMode) {
            // Up, CHANNEL_UP and MEDIA_PREVIOUS go back one station with wrap-around: in a list of
            // 5 at row 0, (5 + 0 - 1) % 5 = 4. Down, CHANNEL_DOWN and MEDIA_NEXT use (currentIndex
            // + 1) % size.
            if (keyCode == 19 || keyCode == 166 || keyCode == 88) {
                int previous = currentIndex - 1;
                switchToChannel((channels2.size() + previous) % channels2.size(), 0, 6, this);
                return true;
            }
            if (keyCode == 20 || keyCode == 167 || keyCode == 87) {
                switchToChannel((currentIndex + 1) % channels2.size(), 0, 6, this);
                return true;
            }
            if (keyCode == 21 || keyCode == 4 || keyCode == 111) {
                finish();
                return true;
            }
            // 85, 126 and 127 are PLAY_PAUSE, PLAY and PAUSE, and each one resumes playback only,
            // never pauses.
            if (keyCode == 85 || keyCode == 126 || keyCode == 127) {
                player.setPlayWhenReady(true);
                return true;
            }
            // Select, enter, right, guide, info, menu, settings, last channel, captions and digits
            // are consumed with no action in radio mode; every other key gets default handling.
            if (keyCode != 23 && keyCode != 66 && keyCode != 22 && keyCode != 172 && keyCode != 165 && keyCode != 82 && keyCode != 176 && keyCode != 229
                    && keyCode != 175 && (7 > keyCode || keyCode >= 17)) {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            boolean listVisible = listPanel.getVisibility() == View.VISIBLE;
            // In split mode with the list closed, left and right choose the main or second half,
            // INFO shows the banner, and GUIDE, CAPTIONS and LAST_CHANNEL show the navigation
            // hint.
            if (splitScreenActive && !listVisible) {
                Boolean handled;
                if (keyCode == 21) {
                    applyMuteState(0);
                    showBanner();
                    handled = Boolean.TRUE;
                } else if (keyCode == 22) {
                    applyMuteState(1);
                    showBanner();
                    handled = Boolean.TRUE;
                } else if (keyCode == 165) {
                    showBanner();
                    handled = Boolean.TRUE;
                } else if (keyCode == 172 || keyCode == 175 || keyCode == 229) {
                    showNavigationHint();
                    handled = Boolean.TRUE;
                } else {
                    handled = null;
                }
                if (handled != null) {
                    return handled;
                }
            }
            if (keyCode != 23 && keyCode != 66) {
                if (keyCode == 229) {
                    // 229 is KEYCODE_LAST_CHANNEL.
                    restorePreviousChannel();
                    return true;
                }
                // Left opens the list; inside it, with focus on the rows, it moves focus to the
                // category chips.
                if (keyCode == 21) {
                    if (!listVisible) {
                        showChannelList();
                        return true;
                    }
                    if (channels.hasFocus()) {
                        focusCategory();
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
                if (keyCode == 4 || keyCode == 111) {
                    if (listVisible) {
                        hideOverlays();
                        return true;
                    }
                    if (splitScreenActive) {
                        stopSecondScreen(true, false);
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
                if (keyCode == 19 || keyCode == 166 || keyCode == 88) {
                    if (!listVisible) {
                        stepChannel(-1);
                        return true;
                    }
                    // Inside the list, CHANNEL_UP jumps a whole group, while DPAD_UP moves the
                    // cursor.
                    if (channels.hasFocus() && keyCode == 166) {
                        stepChannelGroup(-1);
                        return true;
                    }
                    if (channels.hasFocus()) {
                        int repeatCount = event != null ? event.getRepeatCount() : 0;
                        // Holding the key scrolls faster
                        moveSelection(-(repeatCount > 24 ? 10 : repeatCount > 8 ? 3 : 1));
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
                if (keyCode == 20 || keyCode == 167 || keyCode == 87) {
                    if (!listVisible) {
                        stepChannel(1);
                        return true;
                    }
                    if (channels.hasFocus() && keyCode == 167) {
                        stepChannelGroup(1);
                        return true;
                    }
                    if (channels.hasFocus()) {
                        int repeatCount = event != null ? event.getRepeatCount() : 0;
                        // A held key speeds up: past 8 repeats it moves 3 rows at a time, past 24
                        // it moves 10.
                        moveSelection(repeatCount > 24 ? 10 : repeatCount > 8 ? 3 : 1);
                        return true;
                    }
                    return super.onKeyDown(keyCode, event);
                }
                if (keyCode == 85 || keyCode == 126 || keyCode == 127) {
                    player.setPlayWhenReady(true);
                    return true;
                }
                // INFO shows the banner only with the list closed; in the list it is consumed with
                // no action.
                if (keyCode == 165) {
                    if (!listVisible) {
                        showBanner();
                        return true;
                    }
                } else {
                    // Right and GUIDE open the programme guide when the list is closed; in the
                    // list, right opens the source choice for the row under the cursor.
                    if (keyCode == 22 || keyCode == 172) {
                        if (!listVisible) {
                            openGuide();
                            return true;
                        }
                        if (keyCode == 22 && channels.hasFocus()) {
                            showSourceDialog(selectedIndex);
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                    if (7 <= keyCode && keyCode < 17) {
                        startNumpadEntry(keyCode - 7);
                        return true;
                    }
                    if (keyCode == 67) {
                        StringBuilder buffer = numpadBuffer;
                        if (numpad.getVisibility() == View.VISIBLE) {
                            if (buffer.length() > 0) {
                                numpadBuffer.deleteCharAt(numpadBuffer.length() - 1);
                            }
                            numpadValue.setText(numpadBuffer);
                            return true;
                        }
                        if (buffer.length() > 0) {
                            numpadBuffer.deleteCharAt(numpadBuffer.length() - 1);
                            if (numpadBuffer.length() > 0) {
                                showStatus(getString(2131820629, numpadBuffer.toString()));
                                handler.removeCallbacks(numpadClearRunnable);
                                handler.postDelayed(numpadClearRunnable, 1200L);
                                return true;
                            }
                            status.setVisibility(View.GONE);
                            handler.removeCallbacks(numpadClearRunnable);
                            return true;
                        }
                        return super.onKeyDown(keyCode, event);
                    }
                    if (keyCode != 28) {
                        if (keyCode != 82 && keyCode != 176) {
                            // 175 is KEYCODE_CAPTIONS, which opens the track selection dialog for
                            // the main player.
                            if (keyCode == 175) {
                                TrackMenu.showTrackDialog(this, player);
                                return true;
                            }
                            if (!listVisible) {
                                showBanner();
                            }
                            return super.onKeyDown(keyCode, event);
                        }
                        // MENU inside the list toggles the favourite of the row under the cursor,
                        // falling back to the playing channel when the cursor is out of range;
                        // SETTINGS always opens the options menu.
                        if (listVisible && keyCode == 82) {
                            jumpToSameGroup(CollectionUtils.getOrNull(selectedIndex, channels2) != null ? selectedIndex : currentIndex);
                            return true;
                        }
                        showChannelMenu();
                        return true;
                    }
                    numpadBuffer = new StringBuilder();
                    status.setVisibility(View.GONE);
                    handler.removeCallbacks(numpadClearRunnable);
                    if (numpad.getVisibility() == View.VISIBLE) {
                        numpadValue.setText("");
                        return true;
                    }
                }
            } else {
                // Select/enter: submits the keypad, runs a pending quick entry at once, or with
                // the list open lets the focused row handle it.
                if (numpad.getVisibility() == View.VISIBLE) {
                    submitNumpad();
                    return true;
                }
                if (numpadBuffer.length() > 0) {
                    handler.removeCallbacks(numpadClearRunnable);
                    numpadClearRunnable.run();
                    return true;
                }
                if (listVisible) {
                    return super.onKeyDown(keyCode, event);
                }
                // Track the press so a long press can open the menu instead
                if (event != null && event.getRepeatCount() == 0) {
                    // Only the first key-down of a press is tracked, so repeats do not reset the
                    // flags; tracking is what lets onKeyLongPress be called for this key.
                    event.startTracking();
                    longPressHandled = false;
                    longPressPending = true;
                }
            }
        }
        return true;
    }

    /**
     * Ignored in radio mode. A long select/enter with the list and keypad closed opens the menu
     * and sets longPressHandled, so the release does not also run the short action.
     */
    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (radioMode) {
            return true;
        }
        if ((keyCode == 23 || keyCode == 66) && listPanel.getVisibility() != View.VISIBLE && numpad.getVisibility() != View.VISIBLE) {
            longPressHandled = true;
            showChannelMenu();
            return true;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    /**
     * In radio mode the select/enter release is consumed. Otherwise a tracked short press acts on
     * release: with no long press handled and the list closed, it shows the banner, or, when the
     * banner is already fully shown, opens the list in split mode or the source choice outside it.
     */
    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!radioMode || keyCode != 23 && keyCode != 66) {
            if (keyCode == 23 || keyCode == 66) {
                // Ignore the release of the press that just opened the list
                if (SystemClock.elapsedRealtime() - listOpenedAt < 400L) {
                    return true;
                }
                if (longPressPending) {
                    longPressPending = false;
                    if (!longPressHandled && listPanel.getVisibility() != View.VISIBLE) {
                        boolean bannerShown = banner.getVisibility() == View.VISIBLE && banner.getAlpha() > 0.5F;
                        if (splitScreenActive) {
                            if (bannerShown) {
                                showChannelList();
                            } else {
                                showBanner();
                            }
                        } else if (bannerShown) {
                            showSourceDialog(currentIndex);
                        } else {
                            showBanner();
                        }
                    }
                    longPressHandled = false;
                    return true;
                }
            }
            return super.onKeyUp(keyCode, event);
        }
        return true;
    }

    /**
     * A channel named in a new intent is found by loose match and tuned with source 0; an unknown
     * name is ignored.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String requested = intent.getStringExtra("br.com.Zenlara.tv.CANAL");
        if (requested != null) {
            int index = findChannelIndex(requested);
            if (index >= 0) {
                switchToChannel(index, 0, 6, this);
            }
        }
    }

    /**
     * Registers this activity as the client state provider and cancels the stop timer. On later
     * starts it reposts the timers that onStop cancelled and restarts a guide load still flagged
     * as running while the programme table is empty. It then either retunes the current channel
     * and source or just resumes playback.
     */
    @Override
    public final void onStart() {
        super.onStart();
        ConnectServer.playerStateProvider = this;
        ConnectServer.notifyClients();
        stopped = false;
        handler.removeCallbacks(stopSleepRunnable);
        if (started) {
            handler.removeCallbacks(autoAdvanceRunnable);
            handler.removeCallbacks(startupRunnable);
            handler.removeCallbacks(postStartRunnable);
            handler.removeCallbacks(hourlyRefresh);
            handler.postDelayed(autoAdvanceRunnable, 20000L);
            handler.postDelayed(startupRunnable, 2000L);
            handler.post(postStartRunnable);
            handler.postDelayed(hourlyRefresh, 3600000L);
            if (favoritesLoading && ActivityHelper.programmes.size() == 0) {
                favoritesLoading = false;
                refreshGuideData();
            }
        }
        ExoPlayer current = player;
        // Not on the first start: onCreate has just asked for the start channel, and while the screen check answers
        // the player is still idle, so a re-tune here asked again for index 0 and overrode the requested channel.
        boolean attached = started && current != null && PlayerRegistry.attach(current);
        if (!needsReload && !attached) {
            ExoPlayer resumed = player;
            if (resumed != null) {
                resumed.setPlayWhenReady(true);
            }
        } else {
            needsReload = false;
            // Flags 4 keep sourceIndex, so the stream resumes on the source that was playing.
            switchToChannel(currentIndex, sourceIndex, 4, this);
        }
        if (started) {
            ((DownloadTask) lazyBackgroundTask.getValue()).refresh();
        }
        started = true;
    }

    /**
     * Ends split mode first, keeping the second half's channel if it was active; the pause that
     * follows also covers any tune that step starts. The timers are cancelled and
     * stopSleepRunnable is scheduled for 45 s, which onStart cancels if the activity comes back
     * sooner.
     */
    @Override
    public final void onStop() {
        super.onStop();
        AppAnalytics.release(this);
        if (ConnectServer.playerStateProvider == this) {
            ConnectServer.playerStateProvider = null;
        }
        stopSecondScreen(true, false);
        stopped = true;
        player.setPlayWhenReady(false);
        handler.removeCallbacks(autoAdvanceRunnable);
        handler.removeCallbacks(startupRunnable);
        handler.removeCallbacks(postStartRunnable);
        handler.removeCallbacks(hourlyRefresh);
        handler.postDelayed(stopSleepRunnable, 45000L);
    }

    /**
     * Does nothing in radio mode or while the list is open. In split mode, an active but empty
     * second half gets the navigation hint instead. Otherwise it refreshes the banner contents,
     * fades it in over 180 ms when hidden, and restarts the 6-second hide countdown.
     */
    public final void showBanner() {
        if (!radioMode && listPanel.getVisibility() != View.VISIBLE) {
            if (splitScreenActive) {
                if (activeScreen == 1) {
                    PlayerController2 controller = secondaryScreen;
                    if ((controller != null ? controller.channel : null) == null) {
                        showNavigationHint();
                        return;
                    }
                }
                listAutoHideRunnable.run();
                updateBannerLayout();
            }
            updateBannerDetails();
            handler.removeCallbacks(hideBannerRunnable);
            if (banner.getVisibility() != View.VISIBLE) {
                banner.setAlpha(0.0F);
                banner.setVisibility(View.VISIBLE);
                banner.animate().alpha(1.0F).setDuration(180L).start();
            } else {
                banner.setAlpha(1.0F);
            }
            handler.postDelayed(hideBannerRunnable, 6000L);
        }
    }

    /**
     * Replaces the text of the focused field and puts the cursor at its end; with no text field
     * focused it does nothing.
     */
    @Override
    public final void typeText(String text) {
        View focused = getCurrentFocus();
        if (focused instanceof EditText) {
            EditText field = (EditText) focused;
            field.setText(text);
            field.setSelection(text.length());
        }
    }

    /**
     * Leaves split mode. The second half's channel is kept only when asked and that half was
     * active with a channel. The controller is released, full volume and the saved track
     * parameters return, and the main player is stopped. It then either tunes the kept channel or
     * restarts the main stream at its default position. showError adds a 4-second status.
     */
    public final void stopSecondScreen(boolean keepSecondChannel, boolean showError) {
        if (!splitScreenActive) {
            return;
        }
        PlayerController2 controller;
        Channel channel;
        String keptName;
        if (keepSecondChannel && activeScreen == 1 && (controller = secondaryScreen) != null && (channel = controller.channel) != null) {
            keptName = channel.name;
        } else {
            keptName = null;
        }
        splitScreenActive = false;
        activeScreen = 0;
        PlayerController2 secondary = secondaryScreen;
        if (secondary != null) {
            secondary.release();
        }
        secondaryScreen = null;
        player.setVolume(1.0F);
        ConnectServer.tvAudioVolume = "0";
        // After stop the player is idle, so the restored parameters take effect when it is
        // prepared again below.
        player.stop();
        TrackSelectionParameters saved = savedTrackParams;
        if (saved != null) {
            player.setTrackSelectionParameters(saved);
        }
        savedTrackParams = null;
        handler.removeCallbacks(listAutoHideRunnable);
        updatePlayerLayout();
        int index = -1;
        if (keptName != null) {
            int position = 0;
            for (Channel item : (List<Channel>) channels2) {
                if (Intrinsics.areEqual(item.name, keptName)) {
                    index = position;
                    break;
                }
                position++;
            }
        }
        if (index >= 0) {
            switchToChannel(index, 0, 6, this);
        } else {
            player.seekToDefaultPosition();
            player.prepare();
            channelAdapter.setSelection(currentIndex);
            showBanner();
        }
        if (showError) {
            showStatus(getString(2131820818));
            handler.removeCallbacks(hideStatusRunnable);
            handler.postDelayed(hideStatusRunnable, 4000L);
        }
        ConnectServer.notifyClients();
    }

    /** stopSecondScreen under the name PlayerEventHandler calls when a decoder error ends split mode. */
    public final void resetPlayer(boolean keepSecondChannel, boolean showError) {
        stopSecondScreen(keepSecondChannel, showError);
    }

    /**
     * Only acts when the requested state differs from the current one; clients are notified either
     * way.
     */
    @Override
    public final void setSplitScreen(boolean enabled) {
        if (enabled && !splitScreenActive) {
            startSecondScreen();
        } else if (!enabled && splitScreenActive) {
            stopSecondScreen(true, false);
        }
        ConnectServer.notifyClients();
    }

    /**
     * Shows text without a timeout; callers that want it to disappear post hideStatusRunnable
     * themselves.
     */
    public final void showStatus(String text) {
        status.setText(text);
        status.setVisibility(View.VISIBLE);
    }

    /**
     * Plays the channel at index on the active half. The second half restarts only when the
     * channel differs or its player is not playing, always from source 0. On the main half,
     * picking the channel that is already playing just updates the selection and banner instead of
     * retuning.
     */
    public final void selectChannel(int index) {
        PlayerController2 controller = secondaryScreen;
        boolean split = splitScreenActive;
        ImageListAdapter adapter = channelAdapter;
        if (split && activeScreen == 1 && controller != null) {
            Channel channel = (Channel) CollectionUtils.getOrNull(index, channels2);
            if (channel == null) {
                return;
            }
            Channel playing = controller.channel;
            ExoPlayer secondPlayer;
            if (!Intrinsics.areEqual(playing != null ? playing.name : null, channel.name) || (secondPlayer = controller.player) == null || !secondPlayer.isPlaying()) {
                controller.channel = channel;
                controller.retries = 0;
                UtilKt.bindChannelHeader(controller.nameView, controller.logoView, controller.infoView, channel, ((Number) controller.numberOf.invoke(channel)).intValue());
                controller.placeholder.setVisibility(View.VISIBLE);
                controller.playSource(0, false);
                ConnectServer.notifyClients();
            }
            adapter.setSelection(index);
            showBanner();
            ConnectServer.notifyClients();
            return;
        }
        if (index == currentIndex) {
            ExoPlayer current = player;
            if (current != null && current.isPlaying()) {
                adapter.setSelection(index);
                showBanner();
                ConnectServer.notifyClients();
                return;
            }
        }
        switchToChannel(index, 0, 6, this);
    }

    /**
     * The flag stops a second load from starting while one is running; this method never clears
     * it.
     */
    public final void refreshGuideData() {
        if (favoritesLoading) {
            return;
        }
        favoritesLoading = true;
        Coroutines.launch(AndroidUtil.lifecycleScope(this), Dispatchers.IO, new MainActivityJob(this, null, (byte) 1), 2);
    }

    /**
     * Quick entry without the keypad: a fifth digit starts a new number, so "1234" followed by 5
     * becomes "5". The digits show as a status, and each digit restarts the 1.2-second
     * numpadClearRunnable countdown.
     */
    public final void startNumpadEntry(int digit) {
        if (numpadBuffer.length() >= 4) {
            numpadBuffer = new StringBuilder();
        }
        numpadBuffer.append(digit);
        showStatus(getString(2131820629, numpadBuffer.toString()));
        handler.removeCallbacks(numpadClearRunnable);
        handler.postDelayed(numpadClearRunnable, 1200L);
    }

    /**
     * Fills the banner for the active half: the second half's channel and source when
     * isSecondScreenReady, otherwise the main ones. It shows number, name with source label, a
     * hint that depends on split and touch mode, and the logo. If a current programme is known, it
     * adds title, progress, times and the next programme; otherwise those three views are hidden.
     */
    public final void updateBannerDetails() {
        PlayerController2 controller = secondaryScreen;
        if (controller == null || !isSecondScreenReady()) {
            controller = null;
        }
        Channel channel;
        if (controller == null || (channel = controller.channel) == null) {
            channel = (Channel) channels2.get(currentIndex);
        }
        int number = channelNumber(channel);
        String numberText = number > 0 ? String.valueOf(number) : null;
        bannerNumber.setText(numberText == null ? "" : numberText);
        List sources = channel.sources;
        SourceInfo source = (SourceInfo) CollectionUtils.getOrNull(controller != null ? controller.sourceIndex : sourceIndex, sources);
        bannerChannel.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{channel.name, source != null ? source.label : null}), " \u00b7 ", null, null, null, 62));
        if (controller != null) {
            bannerResolution.setVisibility(View.GONE);
        }
        String sourceText = "";
        if (source != null) {
            if (splitScreenActive) {
                sourceText = getString(DeviceMode.isTouch ? 2131820811 : 2131820810);
            } else {
                sourceText = getString(DeviceMode.isTouch ? 2131821004 : 2131820608);
            }
        }
        bannerSource.setText(sourceText);
        CharSequence text = bannerSource.getText();
        bannerSource.setVisibility(text != null && text.length() != 0 ? 0 : 8);
        String logoUrl = channel.logo;
        if (logoUrl != null) {
            ImageLoader loader = ImageLoaders.get(bannerLogo.getContext());
            ImageRequestBuilder request = new ImageRequestBuilder(bannerLogo.getContext());
            request.data = logoUrl;
            RequestExtras.target(request, bannerLogo);
            loader.enqueue(request.build());
        } else {
            Assertions.cancelImageRequest(bannerLogo);
            bannerLogo.setImageDrawable(null);
        }
        long currentTimeMillis = System.currentTimeMillis();
        Pair2 programmes = ActivityHelper.nowAndNextAt(currentTimeMillis, channel.name);
        ProgramEntry now = programmes != null ? (ProgramEntry) programmes.first : null;
        if (now == null) {
            bannerProgramme.setVisibility(View.GONE);
            bannerProgress.setVisibility(View.GONE);
            bannerTimes.setVisibility(View.GONE);
            return;
        }
        bannerProgramme.setVisibility(View.VISIBLE);
        bannerProgress.setVisibility(View.VISIBLE);
        bannerTimes.setVisibility(View.VISIBLE);
        bannerProgramme.setText(CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{now.title, now.description()}), " \u00b7 ", null, null, null, 62));
        // The progress fraction is scaled to 0–1000: a quarter of the way through gives 250.
        bannerProgress.setProgress((int) (now.progressAt(currentTimeMillis) * 1000.0F));
        long minutesLeft = (now.endMillis - currentTimeMillis) / 60000L;
        long remaining = minutesLeft < 0L ? 0L : minutesLeft;
        String times = getString(2131820923, timeFormat.format(new Date(now.startMillis)), timeFormat.format(new Date(now.endMillis)), Long.valueOf(remaining));
        ProgramEntry next = (ProgramEntry) programmes.second;
        bannerTimes.setText(next != null ? MiscUtils.concat3(times, "   \u00b7   ", getString(2131820925, next.title)) : times);
    }

    /**
     * Moves the active half by delta with wrap-around: in a list of 50, row 0 with -1 gives (50 +
     * 0 - 1) % 50 = 49, and row 49 with +1 gives 0. An empty list does nothing.
     */
    public final void stepChannel(int delta) {
        if (channels2.isEmpty()) {
            return;
        }
        int target = currentChannelIndex() + delta;
        selectChannel((channels2.size() + target) % channels2.size());
    }

    /**
     * The unchecked cast to the generic type lets checked throwables such as JSONException leave
     * methods that do not declare them; it always throws and never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
