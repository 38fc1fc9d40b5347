package br.com.Zenlara.tv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.PlayerView;
import androidx.media3.ui.SubtitleView;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import unnamed.Analytics;
import unnamed.AppState;
import unnamed.AudioTrack;
import unnamed.CollectionUtils;
import unnamed.ConnectServer;
import unnamed.ContentTarget;
import unnamed.DialogKeyForwarder;
import unnamed.MarkSegments;
import unnamed.MediaTask;
import unnamed.MenuHost;
import unnamed.PhoneAudioStatus;
import unnamed.PlaybackSession;
import unnamed.PlayerActivityNavKt;
import unnamed.PlayerActionTask;
import unnamed.PlayerEventHandler;
import unnamed.PlayerTicker;
import unnamed.ResultCallback3;
import unnamed.SegmentMark;
import unnamed.SpeedOverlayTask;
import unnamed.StateProvider;
import unnamed.StreamEntry;
import unnamed.StringMapper;
import unnamed.SubtitleProviderKt;
import unnamed.SubtitleTrack;
import unnamed.TrackMenu;
import unnamed.TimeRange;
import unnamed.Episode;
import unnamed.TrackInfo;

/**
 * VOD/episode player. It plays a queue of titles ({@link #vodList}) on one ExoPlayer, resumes each
 * from its saved position (prefs "progresso": "u|id" holds the position in ms, "u|id|t" the time
 * it was saved), and hands the player's events to {@link PlayerEventHandler} kind 2, which drives
 * the loading/retry/end logic through the members below.
 *
 * <p>Intent extras (nothing in the app wrote them before; the launcher must use these keys):
 * {@link #EXTRA_TITLES} and {@link #EXTRA_URLS} (String arrays of the same length, the queue),
 * {@link #EXTRA_INDEX} (int, the entry to start with, default 0), {@link #EXTRA_GROUP} (String, the
 * series or film name reported with each event), {@link #EXTRA_ID} (String, the progress key;
 * default the entry title).
 */
public final class PlayerActivity extends MenuHost implements StateProvider {
    public static final String EXTRA_TITLES = "player.titulos";
    public static final String EXTRA_URLS = "player.urls";
    public static final String EXTRA_INDEX = "player.indice";
    public static final String EXTRA_GROUP = "player.grupo";
    public static final String EXTRA_ID = "player.id";
    /** String array beside EXTRA_TITLES: each entry's progress key (StreamEntry.streamKey), when it is a catalogue title. */
    public static final String EXTRA_KEYS = "player.chaves";
    /**
     * ArrayList of Episode beside EXTRA_TITLES (Ficha.putPlayerExtras): each entry's season, episode (0 for a film)
     * and sources by version; with it the player plays the stream ({@link #stream}) and its source and version dialogs list them.
     */
    public static final String EXTRA_SOURCES = "player.fontes";
    /** ArrayList beside EXTRA_TITLES: each entry's skip marks (an ArrayList of SegmentMark). */
    public static final String EXTRA_MARKS = "player.marcas";
    /** The version key chosen on the details ("dub", "leg"). */
    public static final String EXTRA_VERSION = "player.versao";
    /** Boolean: the subtitle search opens as the first entry starts (the details' btnBuscarLegenda). */
    public static final String EXTRA_SEARCH_SUBTITLES = "player.buscarLegenda";
    /** Id of the side-loaded subtitle track; PlayerEventHandler recognises it by this id. */
    public static final String EXTERNAL_SUBTITLE_ID = "Fast-legenda-externa";

    /** Marker statics other files read as discarded values. */
    public static int DEFAULT_INDEX;
    public static int DEFAULT_VALUE;
    public static int START_INDEX;
    public static int counter;
    public static int instanceMarker;
    public static int REQUEST_CODE;

    // Player and its timers.
    public ExoPlayer player;
    /** The same player under the name the control actions (PlayerActionTask) read. */
    public ExoPlayer audioSession;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posted 15 s after an in-place retry (PlayerEventHandler) and removed once the player is
     * ready: a player still not ready retries again from the same point, up to the same budget of
     * 3 attempts, after which the position is saved.
     */
    public final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            ExoPlayer current = player;
            // The chain stops when the player was released (player is null after onDestroy) or has
            // become ready.
            if (current == null || current.getPlaybackState() == ExoPlayer.STATE_READY) {
                return;
            }
            // retryAttempts is shared with the in-place retry in PlayerEventHandler. loadContent
            // and resetPlayback reset it. With 0 attempts used, this chain retries at 15, 30 and
            // 45 s, then saves the position and stops reposting.
            if (retryAttempts < 3) {
                retryAttempts++;
                // Re-preparing from the current position restarts loading without losing the place
                // reached.
                current.seekTo(current.getCurrentPosition());
                current.prepare();
                current.setPlayWhenReady(true);
                handler.postDelayed(this, 15000L);
            } else {
                saveProgress(current.getCurrentPosition());
            }
        }
    };
    public final Runnable hideMessageTask = () -> {
        if (this.messageView != null) {
            this.messageView.setVisibility(View.GONE);
        }
    };
    public final Runnable hideWarningTask = () -> {
        if (this.warningView != null) {
            this.warningView.setVisibility(View.GONE);
        }
    };
    public final Runnable autoNextTask = () -> playNext(true);
    public final SpeedOverlayTask speedOverlayTask = new SpeedOverlayTask(this);
    /** Clock and skip/next checks (every 500 ms) and the "next" countdown (every second). */
    public final PlayerTicker clockTicker = new PlayerTicker(this, (byte) 1);
    public final PlayerTicker countdownTicker = new PlayerTicker(this, (byte) 0);

    // Views.
    public PlayerView playerView;
    /** The same view under the name the Kotlin subtitle code reads. */
    public PlayerView video;
    public View loadingView;
    /** Control panel (title and state); shown while paused. */
    public View baseView;
    public TextView titleView;
    public View warningView;
    public TextView messageView;
    public View nextButton;
    public TextView resolutionView;
    public LinearLayout seasonsView;
    public View endScreen;
    /** The views above under the names PlayerTicker and PlayerChannelListUpdater read. */
    public View proximo;
    public View base;
    public View aviso;
    /** Clock at the top corner, shown with the control panel. */
    public TextView relogio;
    /** The skip-intro/recap button; its tag is the SegmentMark it skips. */
    public TextView pular;
    /** The panel's button row; the "fonte" child shows the source playing. */
    public LinearLayout botoes;

    // Content.
    public final List<AudioTrack> vodList = new ArrayList<>();
    public int vodIndex;
    /** Entries left after the current one. */
    public int queueLength;
    public String group = "";
    public String progressId;
    /** The entries' progress keys (EXTRA_KEYS); null when the launcher gave none. */
    public String[] progressKeys;
    /** The catalogue entry being played, when the launcher supplied one. */
    public StreamEntry stream;
    /** The watched range of the current entry. */
    public TimeRange progress;
    public Episode currentRange;
    /** Session of the current title, for seasons and recommendations. */
    public PlaybackSession session;
    public Map seasons = Collections.emptyMap();
    public Object selectedEpisode;
    public Object episodeProgress;
    /** The sources of the version playing (PlayerActionTask 12), the one playing, and the version key. */
    public List<AudioTrack> audioTracks = new ArrayList<>();
    public int selectedTrackIndex;
    public String selectedLanguage;
    /** Source indices already played since the title was (re)loaded. */
    public final List<Integer> history = new ArrayList<>();
    /** Position reached per source url of the current episode, so a switch continues from there. */
    public Map chapterProgress = Collections.emptyMap();
    /** Queue entry a restart goes back to, and whether the next reset starts from the beginning. */
    public int resumeIndex;
    public boolean restartRequested;
    /** Marked stretches of the current video (intro, recap, credits, preview), when known. */
    public MarkSegments markSegments;
    /** The entries' skip marks (EXTRA_MARKS); null when the launcher gave none. */
    public List entryMarks;
    /** Whether the subtitle search list opens as the next entry starts (EXTRA_SEARCH_SUBTITLES). */
    public boolean subtitleSearchRequested;
    public SegmentMark handledSegment;
    public java.text.DateFormat clockFormat = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault());

    // Playback state.
    public boolean endCardShown;
    public boolean playbackStarted;
    public boolean qualityDowngraded;
    public boolean pendingSubtitles;
    public long startTime;
    public long bufferingSince;
    public int stallCount;
    public int retryAttempts;
    /** Source switches tried for the current episode. */
    public int retryCount;
    /** Whether the skip and next checks run (once the video plays). */
    public boolean trackingEnabled;
    /** Whether the next prompt was answered or dismissed for this video. */
    public boolean nextHandled;
    public int nextCountdown;
    /** The episode the next prompt leads to. */
    public Episode pendingNext;

    // Subtitles.
    public SubtitleTrack subtitleTrack;
    public String subtitleUrl;
    public double subtitleOffset;
    public SubtitleTrack externalSubtitle;
    public String externalSubtitleText;
    public List subtitles = Collections.emptyList();
    public SubtitleTrack selectedSubtitle;

    public final PlayerEventHandler playerListener = new PlayerEventHandler(this, (byte) 2);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof FastApp) {
            Analytics.app = (FastApp) getApplication();
        }
        setContentView(R.layout.activity_player);
        playerView = (PlayerView) findViewById(R.id.playerVideo);
        // The aliases must be set right after the lookups; the Kotlin and ticker code read only
        // these names and would find null otherwise.
        video = playerView;
        loadingView = findViewById(R.id.playerLoading);
        baseView = findViewById(R.id.playerBase);
        titleView = (TextView) findViewById(R.id.playerTitulo);
        warningView = findViewById(R.id.playerAviso);
        messageView = (TextView) findViewById(R.id.playerMensagem);
        nextButton = findViewById(R.id.playerProximo);
        resolutionView = (TextView) findViewById(R.id.playerResolucao);
        seasonsView = (LinearLayout) findViewById(R.id.playerTemporadas);
        endScreen = findViewById(R.id.playerFim);
        proximo = nextButton;
        base = baseView;
        aviso = warningView;
        // Needs playerView and baseView already assigned. It casts playerView's parent to
        // FrameLayout, so the layout must keep that parent.
        buildOverlayViews();
        // A prompt's episode takes precedence over the next queue entry.
        nextButton.setOnClickListener(v -> {
            if (pendingNext != null) {
                playEpisode(pendingNext);
            } else {
                playNext(false);
            }
        });

        Intent intent = getIntent();
        String[] titles = intent.getStringArrayExtra(EXTRA_TITLES);
        String[] urls = intent.getStringArrayExtra(EXTRA_URLS);
        if (titles != null && urls != null) {
            // Only as many entries as the shorter array: 3 titles with 2 urls give 2 entries.
            int count = Math.min(titles.length, urls.length);
            for (int i = 0; i < count; i++) {
                vodList.add(new AudioTrack(titles[i], urls[i]));
            }
        }
        String groupExtra = intent.getStringExtra(EXTRA_GROUP);
        group = groupExtra != null ? groupExtra : "";
        progressId = intent.getStringExtra(EXTRA_ID);
        progressKeys = intent.getStringArrayExtra(EXTRA_KEYS);
        // Not range-checked here; loadContent shows an error and closes for an index outside the
        // queue.
        vodIndex = intent.getIntExtra(EXTRA_INDEX, 0);
        // The title's session (TMDB id and kind in the "alvo.*" extras), which the end screen's
        // recommendations are looked up from.
        session = new PlaybackSession(intent.getIntExtra("alvo.tmdb", 0),
                new ContentTarget(group, intent.getBooleanExtra("alvo.serie", false), "", group));
        List sources = (List) intent.getSerializableExtra(EXTRA_SOURCES);
        // Sources are used only when there is one per queue entry. Any other size, or an empty
        // list, leaves stream null, and the plain urls play through loadContent's own media item.
        if (sources != null && sources.size() == vodList.size() && !sources.isEmpty()) {
            // A catalogue title: the film's sources by version, or the queue's episodes with theirs.
            boolean series = intent.getBooleanExtra("alvo.serie", false);
            // A film takes its sources from the single item. A series keeps the whole list as its
            // episodes, in queue order.
            stream = new StreamEntry(progressId, intent.getIntExtra("alvo.tmdb", 0), series, group,
                    series ? null : new TrackInfo(group, ((Episode) sources.get(0)).tracks), series ? sources : null);
        }
        entryMarks = (List) intent.getSerializableExtra(EXTRA_MARKS);
        selectedLanguage = intent.getStringExtra(EXTRA_VERSION);
        subtitleSearchRequested = intent.getBooleanExtra(EXTRA_SEARCH_SUBTITLES, false);

        // The player and its listener exist before loadContent, so the first entry's events reach
        // PlayerEventHandler.
        player = new ExoPlayer.Builder(this).setMediaSourceFactory(unnamed.MediaItems.vodSources(this)).build();
        audioSession = player;
        player.addListener(playerListener);
        playerView.setPlayer(player);
        applySubtitleSettings();
        loadContent();
        handler.post(clockTicker);
    }

    /** Starts the current queue entry, or explains that there is nothing to play and closes. */
    public final void loadContent() {
        // Views may only be touched on the main thread, so the call re-posts itself there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Launched from a background job (PlayerActivityRunner): the views are set on the main thread.
            handler.post(this::loadContent);
            return;
        }
        // An index outside the queue or an entry with no url ends in the error message, and the
        // screen closes after 3 s.
        AudioTrack entry = vodIndex >= 0 && vodIndex < vodList.size() ? vodList.get(vodIndex) : null;
        if (entry == null || entry.url == null || entry.url.isEmpty()) {
            showMessage(getString(R.string.something_wrong_happend));
            handler.postDelayed(this::finish, 3000L);
            return;
        }
        // Entries after this one: 5 entries at index 1 leave 3.
        queueLength = vodList.size() - vodIndex - 1;
        playbackStarted = false;
        qualityDowngraded = false;
        stallCount = 0;
        retryAttempts = 0;
        bufferingSince = 0L;
        endCardShown = false;
        nextHandled = false;
        pendingNext = null;
        handledSegment = null;
        trackingEnabled = true;
        startTime = SystemClock.elapsedRealtime();
        nextButton.setVisibility(View.GONE);
        endScreen.setVisibility(View.GONE);
        // The panel opens only on pause, so the first ready state can show the key hint.
        baseView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        titleView.setText(entry.title);
        // Marks are index-aligned with the queue; an entry past the end of the marks list has
        // none.
        markSegments = entryMarks != null && vodIndex < entryMarks.size() ? new MarkSegments((ArrayList) entryMarks.get(vodIndex)) : null;
        if (stream != null) {
            // The entry's sources in the version chosen, from the saved position, and the providers' streams for it;
            // its subtitles are looked up.
            currentRange = stream.series ? (Episode) stream.episodes.get(vodIndex) : null;
            unnamed.PlayerActivitySourcesKt.playWithProviderStreams(this);
            SubtitleProviderKt.searchSubtitles(this, subtitleSearchRequested);
            // Consumed once, so only the first entry opens the subtitle search.
            subtitleSearchRequested = false;
            // The provider path starts playback itself, so the plain media item below is only for
            // entries without a stream.
            return;
        }
        // Starts at the position saved under progressKeyOf, or 0 when none is stored.
        player.setMediaItem(buildMediaItem(entry), savedPosition());
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private MediaItem buildMediaItem(AudioTrack entry) {
        // The media id is the progress key of the entry.
        MediaItem.Builder builder = new MediaItem.Builder().setUri(entry.url).setMediaId(progressKey());
        Uri subtitleUri = null;
        String mimeType = null;
        // Downloaded subtitle text takes precedence over subtitleUrl. Only one subtitle
        // configuration is ever attached.
        if (externalSubtitleText != null) {
            // Always the same cache file, so each write replaces the previous external subtitle.
            File file = new File(getCacheDir(), "legenda-externa.srt");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(externalSubtitleText.getBytes(StandardCharsets.UTF_8));
                subtitleUri = Uri.fromFile(file);
                // Text starting with the "WEBVTT" header is typed as VTT, and anything else as
                // SubRip, by passing a made-up file name to subtitleMimeType.
                mimeType = subtitleMimeType(externalSubtitleText.startsWith("WEBVTT") ? "x.vtt" : "x.srt");
            } catch (IOException e) {
                // If the write fails the item is built without a subtitle and the video still
                // plays.
                Log.w("FastTV", "legenda externa: não gravada", e);
            }
        } else if (subtitleUrl != null) {
            subtitleUri = Uri.parse(subtitleUrl);
            mimeType = subtitleMimeType(subtitleUrl);
        }
        if (subtitleUri != null) {
            MediaItem.SubtitleConfiguration subtitle = new MediaItem.SubtitleConfiguration.Builder(subtitleUri)
                    .setId(EXTERNAL_SUBTITLE_ID)
                    .setMimeType(mimeType)
                    .setLanguage(subtitleTrack != null ? subtitleTrack.language() : null)
                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                    .build();
            builder.setSubtitleConfigurations(ImmutableList.of(subtitle));
        }
        return builder.build();
    }

    /**
     * Matches by substring, so query strings do not hide the type. "a.ASS?x=1" gives SSA, and a
     * name with no known extension gives SubRip.
     */
    private static String subtitleMimeType(String name) {
        String lower = name.toLowerCase(java.util.Locale.ROOT);
        if (lower.contains(".vtt")) {
            return MimeTypes.TEXT_VTT;
        }
        if (lower.contains(".ass") || lower.contains(".ssa")) {
            return MimeTypes.TEXT_SSA;
        }
        return MimeTypes.APPLICATION_SUBRIP;
    }

    /**
     * Queue key. A catalogue key wins. An id alone is used for a single entry; with several
     * entries the index is appended, so id "abc" at index 2 gives "abc#2". Failing both, the entry
     * title is used, else "".
     */
    private String progressKey() {
        if (keyed()) {
            return progressKeys[vodIndex];
        }
        if (progressId != null && !progressId.isEmpty()) {
            return vodList.size() > 1 ? progressId + "#" + vodIndex : progressId;
        }
        AudioTrack entry = vodIndex >= 0 && vodIndex < vodList.size() ? vodList.get(vodIndex) : null;
        return entry != null && entry.title != null ? entry.title : "";
    }

    private long savedPosition() {
        return getSharedPreferences("progresso", 0).getLong(progressKeyOf(), 0L);
    }

    // Whether the current entry has its own catalogue progress key.
    private boolean keyed() {
        return progressKeys != null && vodIndex >= 0 && vodIndex < progressKeys.length && progressKeys[vodIndex] != null;
    }

    /** Stores the resume position of the current entry (0 restarts it next time). */
    public final void saveProgress(long positionMs) {
        if (stream != null || keyed()) {
            // A catalogue title keeps its progress under its key (streamKey), with the duration
            // under key|d, where the episode rows, the catalogue and continue watching read them;
            // an entry of the player's queue also keeps the time under key|t, and a series its last
            // episode's key under "u|" + its id.
            String key = progressKeyOf();
            // getDuration is TIME_UNSET while unknown, so "|d" is only written for a positive
            // duration.
            long duration = player != null ? player.getDuration() : C.TIME_UNSET;
            SharedPreferences.Editor edit = getSharedPreferences("progresso", 0).edit()
                    .putLong(key, Math.max(0L, positionMs));
            if (duration != C.TIME_UNSET && duration > 0L) {
                edit.putLong(key + "|d", duration);
            }
            if (keyed()) {
                edit.putLong(key + "|t", System.currentTimeMillis());
                // The series pointer is written only when the entry key differs from the title id,
                // so a film's key never points at itself.
                if (progressId != null && !key.equals(progressId)) {
                    edit.putString("u|" + progressId, key).putLong("u|" + progressId + "|t", System.currentTimeMillis());
                }
            }
            edit.apply();
            return;
        }
        // The "u|" prefix here matches progressKeyOf for non-catalogue entries, so savedPosition
        // reads this value back.
        String id = progressKey();
        getSharedPreferences("progresso", 0).edit()
                .putLong("u|" + id, Math.max(0L, positionMs))
                .putLong("u|" + id + "|t", System.currentTimeMillis())
                .apply();
    }

    /** The series or film name the events are reported under. */
    public final String currentGroup() {
        return group;
    }

    /** Cancels a pending automatic advance. */
    public final void clearAutoPlay() {
        handler.removeCallbacks(autoNextTask);
    }

    /** Plays the next queue entry; without one the screen closes. */
    public final void playNext(boolean automatic) {
        // Cancelled first so a pending automatic advance cannot fire after this one and skip an
        // entry.
        clearAutoPlay();
        if (pendingNext != null) {
            // The prompt's episode comes next.
            playEpisode(pendingNext);
            return;
        }
        ExoPlayer current = player;
        // An automatic advance does not save; a manual one stores where the user left the entry.
        if (current != null && !automatic) {
            saveProgress(current.getCurrentPosition());
        }
        if (vodIndex + 1 >= vodList.size()) {
            finish();
            return;
        }
        vodIndex++;
        // The previous entry's subtitle choices are dropped so they are not attached to the next
        // entry's media item.
        subtitleTrack = null;
        subtitleUrl = null;
        externalSubtitle = null;
        externalSubtitleText = null;
        subtitleOffset = 0.0;
        subtitles = Collections.emptyList();
        selectedSubtitle = null;
        loadContent();
    }

    public final void playNext() {
        playNext(false);
    }

    /** Shows the "next" card at the end of an entry; the next entry starts when it is clicked. */
    public final void showEndCard(TimeRange next) {
        // Shown at most once per entry; loadContent and resetPlayback clear the flag.
        if (endCardShown) {
            return;
        }
        endCardShown = true;
        progress = next;
        nextButton.setVisibility(View.VISIBLE);
        nextButton.requestFocus();
    }

    /** Shows or hides the hint strip for 5 s. */
    public final void showWarning(boolean show) {
        // Removing the earlier hide task gives every new show a full 5 s.
        handler.removeCallbacks(hideWarningTask);
        warningView.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            handler.postDelayed(hideWarningTask, 5000L);
        }
    }

    /** A short status line over the video for 3 s. */
    public final void showMessage(String message) {
        // Each message restarts the 3 s timer, so the latest one stays the full time.
        handler.removeCallbacks(hideMessageTask);
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
        handler.postDelayed(hideMessageTask, 3000L);
    }

    /** The control panel follows the play state: visible while paused, hidden while playing. */
    public final void refreshVideoState() {
        ExoPlayer current = player;
        boolean playing = current != null && current.isPlaying();
        baseView.setVisibility(playing ? View.GONE : View.VISIBLE);
    }

    /** Announces the subtitle just switched on. */
    public final void showSubtitle() {
        SubtitleTrack track = subtitleTrack;
        if (track != null && track.name != null) {
            showMessage(track.name);
        }
    }

    /** The subtitle view is shown only while a subtitle is chosen. */
    public final void updateSubtitleState() {
        View subtitleView = playerView.getSubtitleView();
        if (subtitleView != null) {
            subtitleView.setVisibility(subtitleTrack != null || externalSubtitle != null ? View.VISIBLE : View.GONE);
        }
    }

    /** Drops every subtitle choice and reloads the entry without side-loaded subtitles. */
    public final void resetSubtitles() {
        externalSubtitle = null;
        externalSubtitleText = null;
        selectedSubtitle = null;
        pendingSubtitles = false;
        reloadAtCurrentPosition();
        updateSubtitleState();
    }

    /** Reloads the entry so the side-loaded subtitle (external text or url) is attached. */
    public final void refreshSubtitles() {
        pendingSubtitles = true;
        reloadAtCurrentPosition();
    }

    private void reloadAtCurrentPosition() {
        ExoPlayer current = player;
        // The source playing: the one picked among the title's sources, else the queue entry.
        AudioTrack entry = selectedTrackIndex < audioTracks.size() ? audioTracks.get(selectedTrackIndex)
                : vodIndex >= 0 && vodIndex < vodList.size() ? vodList.get(vodIndex) : null;
        if (current == null || entry == null) {
            return;
        }
        long position = current.getCurrentPosition();
        current.setMediaItem(buildMediaItem(entry), position);
        // playWhenReady is left alone, so a paused video stays paused after the reload.
        current.prepare();
    }

    /** Called once an external subtitle was downloaded and attached. */
    public final void onSubtitleLoaded() {
        SubtitleTrack track = externalSubtitle;
        if (track != null) {
            subtitleTrack = track;
            selectedSubtitle = track;
        }
        updateSubtitleState();
    }

    /** Chooses a subtitle found by the search; it is side-loaded from its url. */
    public final void selectSubtitle(SubtitleTrack track, boolean save) {
        selectedSubtitle = track;
        subtitleTrack = track;
        subtitleUrl = track.url;
        // Cleared because external text would otherwise take precedence over the chosen url.
        externalSubtitleText = null;
        subtitleOffset = 0.0;
        if (save) {
            SharedPreferences prefs = AppState.prefs;
            if (prefs != null) {
                prefs.edit().putString("legendaExterna", track.id).apply();
            }
        }
        refreshSubtitles();
    }

    /** One label per season in the seasons strip. */
    public final void renderSeasons() {
        seasonsView.removeAllViews();
        Iterator iterator = seasons.keySet().iterator();
        while (iterator.hasNext()) {
            Object number = iterator.next();
            TextView label = new TextView(this);
            label.setText("T" + number);
            label.setFocusable(true);
            label.setPadding(dp(8), dp(4), dp(8), dp(4));
            seasonsView.addView(label);
        }
        seasonsView.setVisibility(seasons.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The end screen: a title, a subtitle and one button per (label, action) pair. */
    public final void showEndScreen(String title, String subtitle, List actions) {
        ((TextView) findViewById(R.id.playerFimTitulo)).setText(title);
        ((TextView) findViewById(R.id.playerFimSubtitulo)).setText(subtitle);
        ViewGroup buttons = (ViewGroup) findViewById(R.id.playerFimAcoes);
        buttons.removeAllViews();
        for (Object item : actions) {
            Pair pair = (Pair) item;
            Button button = new Button(this);
            button.setText(String.valueOf(pair.getFirst()));
            Function0 action = (Function0) pair.getSecond();
            button.setOnClickListener(v -> action.invoke());
            buttons.addView(button);
        }
        baseView.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        endScreen.setVisibility(View.VISIBLE);
    }

    /** Plays the current entry again from the start. */
    public final void replay() {
        endScreen.setVisibility(View.GONE);
        // The 0 is stored first, so leaving during the replay does not resume at the old point.
        saveProgress(0L);
        ExoPlayer current = player;
        if (current != null) {
            current.seekTo(0L);
            // prepare lets the replay start again after the player reached its ended state.
            current.prepare();
            current.setPlayWhenReady(true);
        }
    }

    public final int dp(int value) {
        // Rounded: 8 dp at density 1.5 gives 12 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** Opens a recommended title from the end screen. */
    public final void openTitle(ContentTarget target) {
        PlayerActivityNavKt.openTitle(this, target);
    }

    /** The clock, the skip button and the panel's button row (with the "fonte" source button), built in code. */
    private void buildOverlayViews() {
        android.widget.FrameLayout root = (android.widget.FrameLayout) playerView.getParent();
        relogio = new TextView(this);
        relogio.setTextColor(0xFFFFFFFF);
        relogio.setTextSize(18f);
        relogio.setPadding(dp(16), dp(8), dp(16), dp(8));
        relogio.setVisibility(View.GONE);
        root.addView(relogio, new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.TOP | android.view.Gravity.END));
        pular = new TextView(this);
        pular.setTextColor(0xFFFFFFFF);
        pular.setTextSize(18f);
        pular.setBackgroundColor(0xCC000000);
        pular.setPadding(dp(20), dp(12), dp(20), dp(12));
        pular.setFocusable(true);
        pular.setClickable(true);
        pular.setVisibility(View.GONE);
        pular.setOnClickListener(v -> {
            Object mark = v.getTag();
            if (mark instanceof SegmentMark) {
                skipSegment((SegmentMark) mark);
            }
        });
        android.widget.FrameLayout.LayoutParams skipParams = new android.widget.FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM | android.view.Gravity.START);
        skipParams.setMargins(dp(48), 0, 0, dp(48));
        root.addView(pular, skipParams);
        botoes = new LinearLayout(this);
        botoes.setOrientation(LinearLayout.HORIZONTAL);
        TextView source = new TextView(this);
        // updateSourceButton finds this view by its tag.
        source.setTag("fonte");
        source.setTextColor(0xFFFFFFFF);
        source.setFocusable(true);
        source.setClickable(true);
        source.setPadding(dp(12), dp(6), dp(12), dp(6));
        source.setOnClickListener(v -> new PlayerActionTask(this, (byte) 12).invoke());
        botoes.addView(source);
        botoes.addView(panelButton(getString(R.string.player_versao_titulo), v -> new PlayerActionTask(this, (byte) 11).invoke()));
        botoes.addView(panelButton(getString(R.string.ficha_buscar_legenda), v -> SubtitleProviderKt.searchSubtitles(this, true)));
        ((ViewGroup) baseView).addView(botoes);
    }

    private TextView panelButton(String text, View.OnClickListener action) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(0xFFFFFFFF);
        button.setFocusable(true);
        button.setClickable(true);
        button.setPadding(dp(12), dp(6), dp(12), dp(6));
        button.setOnClickListener(action);
        return button;
    }

    /** The subtitle view in the size (prefs "legenda", 0–3) and with the background (prefs "legendaFundo") chosen in settings. */
    private void applySubtitleSettings() {
        SubtitleView view = playerView.getSubtitleView();
        SharedPreferences prefs = AppState.prefs;
        if (view == null || prefs == null) {
            return;
        }
        // The pref is clamped to 0–3: the default 1 gives 1.0×, 7 gives 1.5×, and −1 gives 0.75×.
        float[] scale = {0.75f, 1f, 1.25f, 1.5f};
        view.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * scale[Math.max(0, Math.min(3, prefs.getInt("legenda", 1)))]);
        boolean background = prefs.getBoolean("legendaFundo", true);
        // With background, a translucent black box and no edge. Without it, white text with a
        // black outline.
        view.setStyle(new CaptionStyleCompat(0xFFFFFFFF, background ? 0xB3000000 : 0, 0,
                background ? CaptionStyleCompat.EDGE_TYPE_NONE : CaptionStyleCompat.EDGE_TYPE_OUTLINE, 0xFF000000, null));
    }

    /** The sources of the title playing, by version key: the episode's, else the film's. */
    public final Map currentSources() {
        if (currentRange != null && currentRange.tracks != null) {
            return currentRange.tracks;
        }
        if (stream != null && stream.tracks != null && stream.tracks.sources != null) {
            return stream.tracks.sources;
        }
        return Collections.emptyMap();
    }

    /** Clears the end screen, the next card and prompt, the skip button and the pending timers. */
    public final void resetPlayback() {
        clearAutoPlay();
        // Both the retry chain and the next countdown stop here, so neither fires into the new
        // source.
        handler.removeCallbacks(retryRunnable);
        handler.removeCallbacks(countdownTicker);
        endScreen.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        pular.setVisibility(View.GONE);
        endCardShown = false;
        nextHandled = false;
        pendingNext = null;
        handledSegment = null;
        retryAttempts = 0;
        stallCount = 0;
        trackingEnabled = true;
        if (restartRequested) {
            // A requested restart drops the saved position and goes back to the queue entry to resume.
            restartRequested = false;
            saveProgress(0L);
            // A restart with a different, valid resumeIndex reloads that entry. Otherwise the
            // current entry seeks to 0 in place. saveProgress(0) runs first either way.
            if (resumeIndex != vodIndex && resumeIndex >= 0 && resumeIndex < vodList.size()) {
                vodIndex = resumeIndex;
                loadContent();
            } else if (player != null) {
                player.seekTo(0L);
            }
        }
    }

    /** The player the release action (PlayerActionTask 3) releases. */
    public final ExoPlayer getPlayerController() {
        return player;
    }

    /** Fullscreen hides the control panel and the clock; leaving it shows them. */
    public final void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            hideControls();
        } else {
            updateControls(true);
        }
    }

    /** The options menu: the audio and subtitle tracks of the video. */
    public final void openMenu() {
        if (player != null) {
            TrackMenu.showDefaultTrackDialog(this, player);
        }
    }

    /** Seeks by direction times seconds (10 s when seconds is 0), within the video. */
    public final void seekBy(int direction, int seconds) {
        ExoPlayer current = player;
        if (current == null) {
            return;
        }
        // Seconds 0 means 10 s. Direction −1 with 0 gives −10000 ms, and direction 1 with 30 gives
        // 30000 ms.
        long step = (seconds > 0 ? seconds : 10) * 1000L * direction;
        long target = Math.max(0L, current.getCurrentPosition() + step);
        long duration = current.getDuration();
        // Clamped to the duration only when it is known.
        if (duration != C.TIME_UNSET && duration > 0L) {
            target = Math.min(target, duration);
        }
        current.seekTo(target);
    }

    /** A status line with the title and the resolution playing. */
    public final void showInfo() {
        CharSequence title = titleView.getText();
        CharSequence resolution = resolutionView.getText();
        showMessage(resolution == null || resolution.length() == 0 ? String.valueOf(title) : title + " · " + resolution);
    }

    /** Shows the control panel and the clock; with focus the panel's first button takes the focus. */
    public final void updateControls(boolean focus) {
        baseView.setVisibility(View.VISIBLE);
        relogio.setVisibility(View.VISIBLE);
        updateOverlay();
        if (focus && botoes.getChildCount() > 0) {
            botoes.getChildAt(0).requestFocus();
        }
    }

    public final void hideControls() {
        baseView.setVisibility(View.GONE);
        relogio.setVisibility(View.GONE);
        playerView.requestFocus();
    }

    // The phone remote: while it shows, the player is the screen the commands go to (StateProvider).
    @Override
    public void onResume() {
        super.onResume();
        // The player takes over remote commands while resumed. onPause clears only its own
        // registration, so another screen that registered in between keeps its slot.
        ConnectServer.playerStateProvider = this;
        ConnectServer.notifyClients();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ConnectServer.playerStateProvider == this) {
            ConnectServer.playerStateProvider = null;
        }
        ConnectServer.notifyClients();
    }

    /** The film playing: its title, position and duration (ms), and whether it plays. */
    @Override
    public final JSONObject buildState() throws JSONException {
        ExoPlayer current = player;
        return new JSONObject().put("t", "state").put("mode", "vod").put("screen", "player")
                .put("title", titleView.getText().toString()).put("playing", current != null && current.isPlaying())
                .put("position", current != null ? current.getCurrentPosition() : 0L)
                .put("duration", current != null ? Math.max(0L, current.getDuration()) : 0L)
                .put("multi", false).put("active", 0).put("screens", buildSyncState());
    }

    @Override
    public final JSONArray buildSyncState() throws JSONException {
        JSONArray screens = new JSONArray();
        ExoPlayer current = player;
        if (current != null) {
            screens.put(new JSONObject().put("idx", 0).put("st", current.getCurrentPosition()).put("playing", current.isPlaying()));
        }
        return screens;
    }

    /** playPause. */
    @Override
    public final void onSync() {
        ExoPlayer current = player;
        if (current != null) {
            // The phone's sync toggles play and pause.
            current.setPlayWhenReady(!current.getPlayWhenReady());
            refreshVideoState();
        }
        ConnectServer.notifyClients();
    }

    /** Names the phones that listen ("Ana ouvindo no celular"). */
    @Override
    public final void onPhoneAudioChanged(List statuses) {
        ArrayList listening = new ArrayList();
        for (Object status : statuses) {
            if (!((PhoneAudioStatus) status).src.equals("none")) {
                listening.add(status);
            }
        }
        if (!listening.isEmpty()) {
            showMessage(CollectionUtils.joinToString(listening, ", ", null, null, new StringMapper((byte) 25), 30));
        }
    }

    @Override
    public final void setAudioMode(String mode) {
        if (player != null) {
            // Any mode other than "mute" restores full volume.
            player.setVolume(mode.equals("mute") ? 0.0F : 1.0F);
        }
        ConnectServer.notifyClients();
    }

    @Override
    public final void adjustVolume(Integer step, Float level, Boolean mute) {
        StateProvider.adjustStreamVolume(this, step, level, mute);
    }

    /** A key goes to a showing menu; otherwise it is replayed to the player (onKeyDown). */
    @Override
    public final boolean handleRemoteKey(int keyCode) {
        android.app.Dialog dialog = TrackMenu.currentDialog;
        // Returning false leaves the key to the normal key handling.
        if (dialog == null || !dialog.isShowing()) {
            return false;
        }
        runOnUiThread(new DialogKeyForwarder(keyCode, dialog, (byte) 2));
        return true;
    }

    /** seek: to time (ms), or by delta (ms) when it is given. */
    @Override
    public final void onTimeUpdate(long time, Long delta) {
        ExoPlayer current = player;
        // A delta takes precedence over time. A negative time without a delta is ignored, and the
        // result never goes below 0.
        if (current != null && (delta != null || time >= 0L)) {
            current.seekTo(Math.max(0L, delta != null ? current.getCurrentPosition() + delta : time));
        }
        ConnectServer.notifyClients();
    }

    @Override
    public final void typeText(String text) {
    }

    /** tune: live TV on that channel. */
    @Override
    public final void playChannel(String name, Integer screen) {
        // The screen argument is ignored; live TV opens on the named channel.
        startActivity(new Intent(this, MainActivity.class).putExtra("br.com.Zenlara.tv.CANAL", name));
    }

    @Override
    public final void switchSource(int delta) {
    }

    @Override
    public final void setSplitScreen(boolean enabled) {
    }

    @Override
    public final void setActiveScreen(int screen) {
    }

    /** A phone asks to pair: the allow/deny dialog (MediaTask kind 17). */
    @Override
    public final void onRemoteMessage(String message, ResultCallback3 callback) {
        runOnUiThread(new MediaTask(this, message, callback, (byte) 17));
    }

    /** The panel with the seasons strip. */
    public final void showEpisodes() {
        renderSeasons();
        updateControls(false);
        if (seasonsView.getChildCount() > 0) {
            seasonsView.getChildAt(0).requestFocus();
        }
    }

    public final void seekTo(long positionMs, boolean paused) {
        ExoPlayer current = player;
        if (current == null) {
            return;
        }
        current.seekTo(Math.max(0L, positionMs));
        current.setPlayWhenReady(!paused);
    }

    /** Stops the video before another episode or source starts. */
    public final void resetPlayer() {
        resetPlayback();
        ExoPlayer current = player;
        if (current != null) {
            if (playbackStarted) {
                saveProgress(current.getCurrentPosition());
            }
            current.stop();
        }
    }

    public final void setPlaybackSpeed(float speed) {
        if (player != null) {
            player.setPlaybackSpeed(speed);
        }
    }

    /** Kotlin default-argument form of {@link #startPlayback(boolean, long)}. */
    public static void startPlayback(PlayerActivity activity, boolean fromSaved, long positionMs, int mask) {
        // The mask is ignored; both arguments are always passed through.
        activity.startPlayback(fromSaved, positionMs);
    }

    /**
     * Plays the current episode (or film) in the chosen version (the first by KeyMapper 16 when
     * none is chosen or the chosen one is missing), from its first source. fromSaved resumes at the
     * saved position, otherwise at positionMs.
     */
    public final void startPlayback(boolean fromSaved, long positionMs) {
        Map sources = currentSources();
        String language = selectedLanguage;
        // A missing or unknown version falls back to the first key in KeyMapper 16's order.
        if (language == null || !sources.containsKey(language)) {
            List keys = unnamed.CollectionUtils.sortedWith(sources.keySet(), new unnamed.KeyMapper((byte) 16));
            language = keys.isEmpty() ? null : (String) keys.get(0);
        }
        // Without any source nothing plays, and only the error message shows.
        if (language == null) {
            showMessage(getString(R.string.something_wrong_happend));
            return;
        }
        selectedLanguage = language;
        audioTracks = optionsOf(language, sources);
        // Source history restarts with each new set of version sources.
        history.clear();
        // With a stream, the saved position is read under stream.streamKey(currentRange).
        // currentRange must already name the episode to play, as playEpisode sets it just before
        // calling this.
        long start = fromSaved ? getSharedPreferences("progresso", 0).getLong(progressKeyOf(), 0L) : positionMs;
        playOption(0, start);
    }

    /** Switches to the sources of one version and plays the first from the current position. */
    public final void selectVersion(String language, Map sources) {
        selectedLanguage = language;
        audioTracks = optionsOf(language, sources);
        history.clear();
        playOption(0, player != null ? player.getCurrentPosition() : 0L);
    }

    /** Plays the source at index; keepPosition continues from where the video is. */
    public final void selectOption(int index, boolean keepPosition) {
        long position = keepPosition && player != null ? player.getCurrentPosition() : 0L;
        playOption(index, position);
    }

    private List<AudioTrack> optionsOf(String language, Map sources) {
        ArrayList<AudioTrack> options = new ArrayList<>();
        Object urls = sources.get(language);
        if (urls instanceof List) {
            for (Object url : (List) urls) {
                options.add(new AudioTrack(language, String.valueOf(url), language));
            }
        }
        return options;
    }

    private String progressKeyOf() {
        // The three kinds of progress key: a catalogue stream's streamKey for the current episode,
        // an entry's own key, or "u|" plus the queue key. saveProgress writes under the same keys,
        // so savedPosition and fromSaved read back what was stored.
        return stream != null ? stream.streamKey(currentRange) : keyed() ? progressKey() : "u|" + progressKey();
    }

    private void playOption(int index, long positionMs) {
        // An index outside the sources, or a released player, only shows the error; the current
        // media stays.
        if (index < 0 || index >= audioTracks.size() || player == null) {
            showMessage(getString(R.string.something_wrong_happend));
            return;
        }
        AudioTrack option = audioTracks.get(index);
        // The outgoing source's position is recorded under its url before selectedTrackIndex is
        // overwritten. After the switch the old index would point at the new source. Nothing is
        // recorded before the first media item is set.
        if (player.getCurrentMediaItem() != null && selectedTrackIndex < audioTracks.size()) {
            Map progress = new java.util.HashMap(chapterProgress);
            progress.put(audioTracks.get(selectedTrackIndex).url, player.getCurrentPosition());
            chapterProgress = progress;
        }
        // Set before the button update so the label shows the new source.
        selectedTrackIndex = index;
        history.add(index);
        updateSourceButton();
        resetPlayback();
        loadingView.setVisibility(View.VISIBLE);
        playbackStarted = false;
        startTime = SystemClock.elapsedRealtime();
        player.setMediaItem(buildMediaItem(option), positionMs);
        player.prepare();
        player.setPlayWhenReady(true);
    }

    private void updateSourceButton() {
        TextView source = botoes.findViewWithTag("fonte");
        if (source != null) {
            // The label shows the source number 1-based: index 0 shows 1.
            source.setText(getString(2131820860, selectedTrackIndex + 1));
        }
    }

    /** The "next" button's countdown text. */
    public final void updateNextCountdown() {
        if (nextButton instanceof TextView) {
            ((TextView) nextButton).setText(getString(R.string.player_proximo) + " (" + nextCountdown + ")");
        }
    }

    /** The panel's state lines: the clock and the source playing. */
    public final void updateOverlay() {
        relogio.setText(clockFormat.format(new java.util.Date()));
        updateSourceButton();
    }

    /** Skips a marked stretch: seeks to its end (the end of the video when open) and hides the button. */
    public final void skipSegment(SegmentMark mark) {
        handledSegment = mark;
        ExoPlayer current = player;
        if (current != null) {
            // An open mark seeks to the duration. With the duration unknown no seek happens, but
            // the button still hides.
            long end = mark.end != null ? mark.end : current.getDuration();
            if (end != C.TIME_UNSET && end > 0L) {
                current.seekTo(end);
            }
        }
        pular.setVisibility(View.GONE);
        playerView.requestFocus();
    }

    /** The prompt for the next episode: the "next" button with a 10 s countdown, after which it plays. */
    public final void showNextPrompt(Episode next) {
        pendingNext = next;
        // Counts down from 10; the first tick comes after 1 s. Any earlier countdown is removed
        // first so only one runs.
        nextCountdown = 10;
        updateNextCountdown();
        nextButton.setVisibility(View.VISIBLE);
        nextButton.requestFocus();
        handler.removeCallbacks(countdownTicker);
        handler.postDelayed(countdownTicker, 1000L);
    }

    /** Plays an episode of the title from its saved position. */
    public final void playEpisode(Episode episode) {
        nextHandled = true;
        resetPlayer();
        // The queue holds the title's episodes in the same order as stream.episodes. vodIndex is
        // set one short because playNext increments it, so index 4 becomes 5. pendingNext is
        // cleared first; otherwise playNext would go straight back into playEpisode and never
        // advance. playNext(true) does not save again, since resetPlayer already did.
        int queued = stream != null ? stream.episodes.indexOf(episode) : -1;
        if (queued >= 0 && queued < vodList.size()) {
            // The queue holds the title's episodes in the same order: the episode plays as its entry.
            pendingNext = null;
            vodIndex = queued - 1;
            playNext(true);
            return;
        }
        // Per-source positions survive only while the same episode keeps playing; another episode
        // starts each source afresh.
        if (currentRange == null || !currentRange.equals(episode)) {
            chapterProgress = Collections.emptyMap();
        }
        retryCount = 0;
        currentRange = episode;
        startPlayback(true, 0L);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        ExoPlayer current = player;
        // While the end screen shows, every key goes to super so the screen's buttons receive
        // focus and clicks.
        if (current != null && endScreen.getVisibility() != View.VISIBLE) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // With the next button focused, the centre key falls through to super so the
                    // button's click runs instead of play/pause.
                    if (nextButton.getVisibility() == View.VISIBLE && nextButton.hasFocus()) {
                        break;
                    }
                    current.setPlayWhenReady(!current.getPlayWhenReady());
                    refreshVideoState();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_MEDIA_REWIND:
                    // Inside the button row or seasons strip, left and right move focus instead of
                    // seeking.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && (botoes.hasFocus() || seasonsView.hasFocus())) {
                        break;
                    }
                    current.seekTo(Math.max(0L, current.getCurrentPosition() - 10000L));
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && (botoes.hasFocus() || seasonsView.hasFocus())) {
                        break;
                    }
                    current.seekTo(current.getCurrentPosition() + 10000L);
                    return true;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    playNext(false);
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    new PlayerActionTask(this, (byte) 5).invoke();
                    return true;
                case KeyEvent.KEYCODE_INFO:
                    new PlayerActionTask(this, (byte) 9).invoke();
                    return true;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    new PlayerActionTask(this, (byte) 16).invoke();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        super.onStop();
        ExoPlayer current = player;
        if (current != null) {
            // No save after the video ended, which would store the end position. No save before
            // playback started, which would overwrite the saved position with one read before the
            // resume seek.
            if (current.getPlaybackState() != ExoPlayer.STATE_ENDED && playbackStarted) {
                saveProgress(current.getCurrentPosition());
            }
            current.setPlayWhenReady(false);
        }
    }

    @Override
    public void onDestroy() {
        // Removing every callback stops the retry chain, tickers and hide tasks from running
        // against the released player.
        handler.removeCallbacksAndMessages(null);
        ExoPlayer current = player;
        if (current != null) {
            current.removeListener(playerListener);
            playerView.setPlayer(null);
            current.release();
        }
        // Both references are nulled so the runnables and remote callbacks, which check player for
        // null, do nothing afterwards.
        player = null;
        audioSession = null;
        super.onDestroy();
    }
}
