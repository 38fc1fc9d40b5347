package br.com.Zenlara.tv;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import unnamed.ActivityLike;
import unnamed.ActivityHelper;
import unnamed.ActivityLoader;
import unnamed.AndroidUtil;
import unnamed.CacheHolder;
import unnamed.Channel;
import unnamed.ChannelCategories;
import unnamed.CollectionUtils;
import unnamed.CollectionsKt;
import unnamed.DispatchTask3;
import unnamed.Dispatchers;
import unnamed.EpisodeListAdapter;
import unnamed.FavoriteClickListener;
import unnamed.Favorites;
import unnamed.Function2;
import unnamed.GuideDetailBinder;
import unnamed.IndexComparator;
import unnamed.KeyMapper;
import unnamed.MapUtils;
import unnamed.NullableLists;
import unnamed.Pair2;
import unnamed.ProgramAdapter;
import unnamed.ProgramEntry;
import unnamed.Reminder;
import unnamed.UrlFilter;

/**
 * The TV guide (EPG) of the live channels, opened by MainActivity.openGuide with the playing channel's name in
 * "channel". Left the channel list, in the middle the programmes of the selected channel, on the right the detail
 * panel ("ficha") of the programme last clicked. Choosing a channel returns RESULT_OK with its name in "channel".
 */
public final class GuideActivity extends ActivityLike {
    /** Marker static: read by FavoriteClickListener and discarded. */
    public static int STATE;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Shows the programmes of selectedChannelIndex; posted by the channel rows' focus (debounced) and click. */
    public final Runnable selectRunnable = () -> {
        // The field is read once into a local so the null check and the call use the same value.
        Integer index = this.selectedChannelIndex;
        if (index != null) {
            showChannel(index);
        }
    };
    /** The channel row last focused or clicked; null before any. */
    public Integer selectedChannelIndex;
    /** Whether the guide was opened over a playing channel: then a click on another channel first only selects it. */
    public boolean playbackActive;
    /** The channel whose programmes are shown; -1 before the first. */
    public int selectedIndex = -1;
    /**
     * 24-hour times in the Brazilian Portuguese locale, for example "21:05".
     */
    public final DateFormat timeFormat = new SimpleDateFormat("HH:mm", new Locale("pt", "BR"));
    /** The live channels, in the main screen's order. */
    public List channels = Collections.emptyList();
    public RecyclerView channelList;
    /** How many programmes the shown channel had when shown; the 20 s tick rebuilds it when the guide's count differs. */
    public int programmeCount;
    public RecyclerView programmeList;
    public final ProgramAdapter programAdapter = new ProgramAdapter();
    public TextView clockLabel;
    public TextView info;
    /** The group label of the shown channel; null before the first. */
    public String selectedGroup;

    public View ficha;
    public TextView fichaCanal;
    public TextView fichaTitulo;
    public TextView fichaHorario;
    public TextView fichaDetalhe;
    public ProgressBar fichaProgresso;
    public TextView fichaSinopse;
    public TextView fichaElenco;
    public ImageView fichaCapa;
    public View fichaAssistir;
    /** The panel's reminder button action (GuideDetailBinder), for the programme it was last bound to; null before. */
    public FavoriteClickListener reminderAction;

    // The 20 s tick: clock, info line, programme rows.
    private final DispatchTask3 tick = new DispatchTask3(this, (byte) 7);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Favorites.attach(this);
        setContentView(R.layout.activity_guia);
        clockLabel = (TextView) findViewById(R.id.guia_relogio);
        info = (TextView) findViewById(R.id.guia_info);
        channelList = (RecyclerView) findViewById(R.id.guia_canais);
        programmeList = (RecyclerView) findViewById(R.id.guia_programas);
        ficha = findViewById(R.id.guia_ficha);
        fichaCanal = (TextView) findViewById(R.id.guia_ficha_canal);
        fichaTitulo = (TextView) findViewById(R.id.guia_ficha_titulo);
        fichaHorario = (TextView) findViewById(R.id.guia_ficha_horario);
        fichaDetalhe = (TextView) findViewById(R.id.guia_ficha_detalhe);
        fichaProgresso = (ProgressBar) findViewById(R.id.guia_ficha_progresso);
        fichaSinopse = (TextView) findViewById(R.id.guia_ficha_sinopse);
        fichaElenco = (TextView) findViewById(R.id.guia_ficha_elenco);
        fichaCapa = (ImageView) findViewById(R.id.guia_ficha_capa);
        fichaAssistir = findViewById(R.id.guia_ficha_assistir);
        fichaAssistir.setOnClickListener(view -> playChannel(selectedIndex));

        // The same list and numbering as MainActivity.refreshChannelList builds for the live channels.
        channels = UrlFilter.filterBlockedItems(CollectionUtils.sortedWith(CacheHolder.liveChannels, new IndexComparator(new KeyMapper((byte) 1), (byte) 0)));
        // Numbers start at 1 in this second order and are keyed by channel name, so channels that
        // share a name share one number.
        Iterable numbered = CollectionUtils.sortedWith(channels, new IndexComparator(new KeyMapper((byte) 2), (byte) 1));
        ArrayList pairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(numbered));
        int position = 0;
        for (Object item : numbered) {
            int number = position + 1;
            pairs.add(new Pair2(((Channel) item).name, Integer.valueOf(number)));
            position = number;
        }
        Map numbers = MapUtils.toMap(pairs);

        channelList.setLayoutManager(new LinearLayoutManager(this));
        channelList.setAdapter(new EpisodeListAdapter(channels, numbers, new GuideDetailBinder(this, (byte) 0), new GuideDetailBinder(this, (byte) 1)));
        programAdapter.listener = new GuideDetailBinder(this, (byte) 2);
        programmeList.setLayoutManager(new LinearLayoutManager(this));
        programmeList.setAdapter(programAdapter);

        // Opens on the channel that was playing, or on the first one.
        String playing = getIntent().getStringExtra("channel");
        // Any "channel" extra counts as playback, even when its name matches no channel in the
        // list.
        playbackActive = playing != null;
        int start = 0;
        // A null or unknown name matches nothing, so the guide opens on the first channel.
        for (int i = 0; i < channels.size(); i++) {
            if (((Channel) channels.get(i)).name.equals(playing)) {
                start = i;
                break;
            }
        }
        // With no channels nothing is selected, and selectedIndex stays -1.
        if (!channels.isEmpty()) {
            selectedChannelIndex = Integer.valueOf(start);
            showChannel(start);
            focusChannel(start);
        }

        // Refreshes the guide data, then the channel rows (ActivityLoader.loadGuide).
        Function2 block = (scope, completion) -> new ActivityLoader(this, false).loadGuide(this, (Continuation) completion);
        BuildersKt.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, CoroutineStart.DEFAULT, block);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The pending tick is removed before posting, so a restart never leaves two tick chains
        // running.
        handler.removeCallbacks(tick);
        handler.post(tick);
    }

    @Override
    public final void onStop() {
        handler.removeCallbacks(tick);
        // A debounced selection still pending is dropped, so it cannot run while the screen is
        // stopped.
        handler.removeCallbacks(selectRunnable);
        super.onStop();
    }

    /** Returns the channel at index to MainActivity, which tunes it, and closes the guide. */
    public final void playChannel(int index) {
        // An index out of range leaves the guide open and sets no result.
        Channel channel = (Channel) CollectionUtils.getOrNull(index, channels);
        if (channel == null) {
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra("channel", channel.name));
        finish();
    }

    /**
     * Shows the programmes of the channel at index, scrolled to the one on air, and hides the detail panel, which
     * belonged to the previous channel.
     */
    public final void showChannel(int index) {
        Channel channel = (Channel) CollectionUtils.getOrNull(index, channels);
        if (channel == null) {
            return;
        }
        selectedIndex = index;
        selectedGroup = ChannelCategories.groupLabelOf(channel);
        // Programmes are keyed by channel name; a channel with no guide data shows an empty list.
        List programmes = (List) ActivityHelper.programmes.get(channel.name);
        if (programmes == null) {
            programmes = Collections.emptyList();
        }
        // Recorded so the tick can tell when the guide now holds a different number of programmes
        // for this channel.
        programmeCount = programmes.size();
        programAdapter.items = programmes;
        programAdapter.notifyDataSetChanged();
        long now = System.currentTimeMillis();
        // Scrolls to the first programme that has not yet ended; when all have ended, the list
        // keeps its position.
        for (int i = 0; i < programmes.size(); i++) {
            if (((ProgramEntry) programmes.get(i)).endMillis > now) {
                programmeList.scrollToPosition(i);
                break;
            }
        }
        ficha.setVisibility(View.GONE);
        info.setText(buildInfoText());
    }

    /** The line beside the clock: the shown channel's name and the programme on air, joined with " · ". */
    public final CharSequence buildInfoText() {
        Channel channel = (Channel) CollectionUtils.getOrNull(selectedIndex, channels);
        if (channel == null) {
            return "";
        }
        long now = System.currentTimeMillis();
        String airing = null;
        for (Object item : programAdapter.items) {
            ProgramEntry programme = (ProgramEntry) item;
            if (programme.isLiveAt(now)) {
                airing = programme.title;
                break;
            }
        }
        // filterNotNull drops the programme when none is on air, so the line is just the channel
        // name; otherwise it reads "Name · Programme".
        return CollectionUtils.joinToString(NullableLists.filterNotNull(new String[]{channel.name, airing}), " · ", null, null, null, 62);
    }

    /**
     * Brings focus back into group: to the shown channel when it is in that group, else to the group's first channel;
     * nothing when no channel is in it.
     */
    public final void jumpToSameGroup(String group) {
        if (group == null) {
            return;
        }
        Channel shown = (Channel) CollectionUtils.getOrNull(selectedIndex, channels);
        // The shown channel is preferred, so returning to its own group puts focus back on it and
        // not on the group's first row.
        if (shown != null && ChannelCategories.groupLabelOf(shown).equals(group)) {
            focusChannel(selectedIndex);
            return;
        }
        for (int i = 0; i < channels.size(); i++) {
            if (ChannelCategories.groupLabelOf((Channel) channels.get(i)).equals(group)) {
                focusChannel(i);
                return;
            }
        }
    }

    // Scrolls the channel list to position and focuses its row once it is laid out.
    private void focusChannel(int position) {
        channelList.scrollToPosition(position);
        // Posted so the row exists after the scroll's layout; if it still has no view holder,
        // focus is left where it is.
        channelList.post(() -> {
            RecyclerView.ViewHolder holder = channelList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    /**
     * A reminder went off (Favorites.remind, at its programme's start): when the panel's button is that
     * programme's, it is labelled again and hidden, as picking a programme on the air leaves it.
     */
    public final void reminderWentOff(Reminder reminder) {
        FavoriteClickListener action = reminderAction;
        // Keys are compared, so the panel only reacts to the reminder for the programme it is
        // showing.
        if (action != null && action.favorite.getKey().equals(reminder.getKey())) {
            updateScheduleButton(action.chips, action.adapterHolder, action.view, this);
            action.view.setVisibility(View.GONE);
        }
    }

    /**
     * Labels the reminder button for item on channel: "Lembrete marcado" while a reminder with the key
     * Reminder.getKey() is stored in Favorites' preferences, "Lembrar" otherwise.
     */
    public static void updateScheduleButton(Channel channel, ProgramEntry item, TextView button, GuideActivity activity) {
        // The key includes the start time, so the same title at another time is a different
        // reminder.
        String key = new Reminder(channel.name, item.title, item.startMillis).getKey();
        boolean marked = Favorites.prefs().contains(key);
        button.setText(activity.getString(marked ? R.string.guia_lembrete_marcado : R.string.guia_lembrar));
    }
}
