package br.com.Zenlara.tv;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import unnamed.ActivityLike;
import unnamed.AndroidUtil;
import unnamed.CacheHolder;
import unnamed.CallbackTask2;
import unnamed.Cartao;
import unnamed.Catalog;
import unnamed.CatalogResult;
import unnamed.Channel;
import unnamed.EscolhaStatusHandler;
import unnamed.ResultsAdapter;
import unnamed.SectionBlock;
import unnamed.HomeScreenRegistry;
import unnamed.ChoiceActivityTask;
import unnamed.ChoiceOption;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.EscolhaLoadJobKt;
import unnamed.Function2;
import unnamed.Logger;
import unnamed.Task;

/**
 * The home screen ("home" to the remote), reached after sign-in: a details panel (artwork, title,
 * meta line, synopsis) for the focused item and a status line. It also answers the launcher's
 * preview-channel links, Fast://inicio (this screen) and Fast://titulo?t=&s=&l=&a=&c=&id= (the
 * title's details).
 */
public final class EscolhaActivity extends ActivityLike {
    /** Markers the callers read and discard. */
    public static final int DEFAULT_INDEX = 0;
    public static final int CODE = 0;
    public static final int stable = 0;

    /** Details panel and status line; null until onCreate binds them (callers check). */
    public ImageView fundo;
    public TextView titulo;
    public TextView meta;
    public TextView sinopse;
    public TextView status;

    /** The details panel filler (an AudioFocusManager over the views above), built on first use. */
    public final Logger audioFocus = new Logger(new ChoiceActivityTask(this, (byte) 0));
    /** The screen's prompt, built on first use. */
    public final Logger prompt = new Logger(new ChoiceActivityTask(this, (byte) 5));
    /** Tasks waiting to run; ChoiceActivityTask kind 1 runs them all and clears the list. */
    public final ArrayList<Task> pendingTasks = new ArrayList<>();
    /** The rows under the details panel (channels, then films and series), built on first use. */
    public final Logger rowsAdapter = new Logger(new ChoiceActivityTask(this, (byte) 6));
    /** The rows' list, added over the lower part of the screen in onCreate; null before. */
    public RecyclerView rows;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links come in here too: with nobody signed in (or an expired subscription) the sign-in screen opens instead.
        if (!LoginActivity.requireSignIn(this)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_escolha);
        fundo = (ImageView) findViewById(R.id.escolhaFundo);
        titulo = (TextView) findViewById(R.id.escolhaTitulo);
        meta = (TextView) findViewById(R.id.escolhaMeta);
        sinopse = (TextView) findViewById(R.id.escolhaSinopse);
        status = (TextView) findViewById(R.id.escolhaStatus);
        // The layout has no rows view: the rows' list goes over the lower half of the root frame.
        rows = new RecyclerView(this);
        rows.setLayoutManager(new LinearLayoutManager(this));
        rows.setAdapter((ResultsAdapter) rowsAdapter.getValue());
        // The rows get half the screen's height in pixels, fixed when the screen is created.
        FrameLayout.LayoutParams rowsParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDisplayMetrics().heightPixels / 2, Gravity.BOTTOM);
        ((ViewGroup) findViewById(android.R.id.content)).addView(rows, rowsParams);
        // The tab bar over the details panel reaches search, live TV, the events and the category pages.
        android.widget.LinearLayout tabs = unnamed.AppState.createTabBar(this, null, searchEntry(), null);
        tabs.setBackgroundResource(2131230830);
        ((ViewGroup) findViewById(android.R.id.content)).addView(tabs, new FrameLayout.LayoutParams(-1, -2));
        android.view.View panel = findViewById(R.id.escolha_destaque);
        // Adds 46 dp above the panel's content, room for the tab bar laid over the top of the
        // frame.
        panel.setPadding(panel.getPaddingLeft(), panel.getPaddingTop() + (int) (46 * getResources().getDisplayMetrics().density),
                panel.getPaddingRight(), panel.getPaddingBottom());
        // Cached data is shown first, then the screen is prepared and reloaded (EscolhaLoadJob.kt).
        Function2 block = (scope, completion) ->
                EscolhaLoadJobKt.loadEscolhaWithCache(this, (Continuation) completion);
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, block, 2);
        // A recreated screen has already followed its link.
        if (savedInstanceState == null) {
            openLink(getIntent());
        }
    }

    // The search entry before the tabs, looking like one: OK on it opens BuscaActivity.
    private TextView searchEntry() {
        TextView entry = new TextView(this);
        int pad = (int) (8.0F * getResources().getDisplayMetrics().density);
        entry.setText(R.string.busca_buscar);
        entry.setTextSize(16.0F);
        // Opaque-white text at alpha 0xB3 (179 of 255), about 70% opacity.
        entry.setTextColor(0xB3FFFFFF);
        entry.setPadding(pad * 2, pad, pad * 2, pad);
        entry.setFocusable(true);
        entry.setClickable(true);
        entry.setOnClickListener(view -> startActivity(new Intent(this, BuscaActivity.class)));
        return entry;
    }

    @Override
    protected final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls see this link instead of the one that first opened the screen.
        setIntent(intent);
        // Unlike onCreate, the screen is not finished here and stays under the sign-in screen.
        if (!LoginActivity.requireSignIn(this)) {
            return;
        }
        openLink(intent);
    }

    /**
     * Back in front (from the details, the player…): the rows are prepared and shown again
     * (EscolhaLoadJob.loadEscolhaActivity), so favourites and continue watching show what changed.
     */
    @Override
    protected final void onRestart() {
        super.onRestart();
        Function2 block = (scope, completion) -> EscolhaLoadJobKt.loadEscolhaActivity(this, (Continuation) completion);
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, block, 2);
    }

    /** BACK asks before leaving the app (the prompt of ChoiceActivityTask kind 3). */
    @Override
    public final void onBackPressed() {
        new ChoiceActivityTask(this, (byte) 3).execute();
    }

    /** Shows the rows again from the lists loaded now, every card of each. */
    public final void reload() {
        // Integer.MAX_VALUE lifts the per-row cap.
        refresh(Integer.MAX_VALUE);
    }

    /** Shows the rows again with at most perRow cards each (updateViews). */
    public final void refresh(int perRow) {
        this.perRow = perRow;
        updateViews();
    }

    // The most cards a row shows; set by refresh.
    private int perRow = Integer.MAX_VALUE;

    /**
     * Builds the rows from the lists loaded now and shows them: continue watching (a card resumes
     * the title, its menu opens the details or removes it), the favourite titles, the live channels
     * (a card tunes the channel in MainActivity) and the catalogue's films and series (a card opens the
     * title's details), at most perRow cards each. With no row, the status line says that no list is available.
     */
    public final void updateViews() {
        // rows stays null when onCreate left for sign-in; loads finishing after the screen closes
        // must not touch the adapter.
        if (rows == null || isFinishing()) {
            return;
        }
        ArrayList blocks = new ArrayList();
        ArrayList started = continueWatching();
        if (!started.isEmpty()) {
            blocks.add(new SectionBlock(getString(R.string.escolha_continuar), started));
        }
        ArrayList favorites = favorites();
        if (!favorites.isEmpty()) {
            blocks.add(new SectionBlock(getString(R.string.escolha_favoritos), favorites));
        }
        List<Channel> channels = CacheHolder.liveChannels;
        ArrayList channelCards = new ArrayList();
        for (Channel channel : channels) {
            // The check comes before adding, so a row never exceeds perRow; perRow 0 leaves it
            // empty and the row is dropped.
            if (channelCards.size() >= perRow) {
                break;
            }
            channelCards.add(card(channel.name, channel.logo, null, new CallbackTask2(this, channel, (byte) 4)));
        }
        if (!channelCards.isEmpty()) {
            blocks.add(new SectionBlock(getString(R.string.busca_bloco_canais), channelCards));
        }
        ArrayList titleCards = new ArrayList();
        for (CatalogResult result : Catalog.loadAll(this)) {
            if (titleCards.size() >= perRow) {
                break;
            }
            titleCards.add(titleCard(this, result.entry, result.image));
        }
        if (!titleCards.isEmpty()) {
            blocks.add(new SectionBlock(getString(R.string.busca_bloco_titulos), titleCards));
        }
        ((ResultsAdapter) rowsAdapter.getValue()).setItems(blocks);
        // The "no list" message shows only when all four rows came out empty.
        if (blocks.isEmpty()) {
            new EscolhaStatusHandler(this, (byte) 1).apply(getString(R.string.sem_lista));
        } else if (status != null) {
            status.setVisibility(android.view.View.GONE);
        }
    }

    /** Marks option as the chosen title: the details panel shows it (EscolhaStatusHandler kind 0). */
    public final void select(ChoiceOption option) {
        new EscolhaStatusHandler(this, (byte) 0).apply(card(option.displayTitle(), unnamed.ConfigLoader.logoFor(option.title, option.series), option, null));
    }

    /** Loads the live channel lists (canais.txt, restritos.txt) into CacheHolder; blocking, so it runs off the main thread. */
    public final void loadInfo(Context context) {
        CacheHolder.load(context);
    }

    // A card with title, image (or the title's initial), the title it stands for and its click.
    static Cartao card(String title, String image, ChoiceOption option, Task onChoose) {
        return card(title, image, null, option, null, onChoose);
    }

    // The same with the watched fraction and the menu's action (continue watching).
    private static Cartao card(String title, String image, Float progress, ChoiceOption option, Task onMenu, Task onChoose) {
        // An empty title gets an empty initial, since substring(0, 1) would throw on it.
        String initial = title.isEmpty() ? "" : title.substring(0, 1).toUpperCase(java.util.Locale.ROOT);
        // Cartao takes neither a null image nor a null collage: a title without a poster and the
        // missing collage list crashed the home screen.
        return new Cartao(title, image != null ? image : "", initial, progress, Boolean.FALSE, null, null, null, option, onMenu, java.util.Collections.emptyList(), 0, 0, null, null, option, null, false, onChoose);
    }

    /** The catalogue entry as the title a card opens (its details screen). */
    static ChoiceOption optionOf(Catalog.Entry entry) {
        int tmdb;
        try {
            // An empty or non-numeric number becomes 0.
            tmdb = entry.number.isEmpty() ? 0 : Integer.parseInt(entry.number);
        } catch (NumberFormatException e) {
            tmdb = 0;
        }
        return new ChoiceOption(entry.name, entry.series, entry.category, entry.details, "", tmdb);
    }

    /** A card for a catalogue title that opens its details screen. */
    static Cartao titleCard(android.app.Activity activity, Catalog.Entry entry, String image) {
        ChoiceOption option = optionOf(entry);
        return card(option.displayTitle(), image, option, new Task() {
            @Override
            public Object invoke() {
                activity.startActivity(option.putInto(new Intent(activity, FichaActivity.class)));
                return kotlin.Unit.INSTANCE;
            }
        });
    }

    /**
     * The continue-watching cards, most recent first: the catalogue films with a position stored
     * under their key "f|title", and the series whose last episode's key the player keeps under
     * "u|s|title" (that key ends in |season|episode). A card resumes the title (ChoiceAction), its
     * menu offers the details and removal.
     */
    private ArrayList continueWatching() {
        android.content.SharedPreferences prefs = getSharedPreferences("progresso", 0);
        ArrayList<Object[]> found = new ArrayList<>();
        for (Catalog.Entry entry : Catalog.entries(this)) {
            unnamed.WatchProgress progress = null;
            long time;
            // A film counts as started only with a stored position above 0; its "|t" value orders
            // the cards.
            if (!entry.series && prefs.getLong("f|" + entry.name, 0L) > 0L) {
                progress = new unnamed.WatchProgress("f|" + entry.name, entry.name, false, entry.name, 0, 0, false);
                time = prefs.getLong("f|" + entry.name + "|t", 0L);
            } else {
                String id = "s|" + entry.name;
                // Films without a position also land here, get no key and so no card.
                String last = entry.series ? prefs.getString("u|" + id, null) : null;
                // With id "s|Show" and last "s|Show|2|5", the rest "|2|5" splits into "", "2",
                // "5": season 2, episode 5.
                String[] parts = last != null ? last.substring(id.length()).split("\\|") : new String[0];
                if (parts.length == 3) {
                    try {
                        progress = new unnamed.WatchProgress(last, id, true, entry.name, Integer.parseInt(parts[1]), Integer.parseInt(parts[2]), false);
                    } catch (NumberFormatException e) {
                        progress = null;
                    }
                }
                time = prefs.getLong("u|" + id + "|t", 0L);
            }
            if (progress != null) {
                found.add(new Object[]{time, progress, entry});
            }
        }
        // Newest first; titles without a stored time (0) go last, and the stable sort keeps
        // catalogue order among ties.
        java.util.Collections.sort(found, (a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        ArrayList cards = new ArrayList();
        for (Object[] item : found) {
            unnamed.WatchProgress progress = (unnamed.WatchProgress) item[1];
            ChoiceOption option = optionOf((Catalog.Entry) item[2]);
            // A series card reads e.g. "Show T2E5".
            String title = progress.partOfSeries ? progress.title + " T" + progress.season + "E" + progress.episode : progress.title;
            cards.add(card(title, unnamed.ConfigLoader.logoFor(option.title, option.series), unnamed.CoroutineBuilders.readFloat(this, progress.key),
                    option, new unnamed.ChoiceAction(this, progress, option), new unnamed.ChoiceAction(option, progress, this)));
        }
        return cards;
    }

    /**
     * The favourite titles' cards (FavoritesStore2.items, as loaded), in the order added, at most
     * perRow: each opens the title's details, with the catalogue's entry of that title when it has one.
     */
    private ArrayList favorites() {
        ArrayList items;
        // Copies the list under the store's lock, so the loop reads a snapshot.
        synchronized (unnamed.FavoritesStore2.INSTANCE) {
            items = new ArrayList(unnamed.FavoritesStore2.items != null ? unnamed.FavoritesStore2.items : new ArrayList());
        }
        ArrayList cards = new ArrayList();
        for (Object element : items) {
            if (cards.size() >= perRow) {
                break;
            }
            unnamed.CatalogItem item = (unnamed.CatalogItem) element;
            // Used as is when the catalogue has no such title; its image is null, which card turns
            // into "".
            Catalog.Entry shown = new Catalog.Entry(item.titulo, item.serie ? 's' : 'f', item.letra, item.ano, "", null);
            for (Catalog.Entry entry : Catalog.entries(this)) {
                // No break: with several matches the last catalogue entry wins.
                if (entry.series == item.serie && entry.name.equals(item.titulo)) {
                    shown = entry;
                }
            }
            cards.add(titleCard(this, shown, shown.image));
        }
        return cards;
    }

    /**
     * The first loading step, run on the IO dispatcher: registers this screen with CacheHolder,
     * always without the cache, and with it only when no screen is registered yet (the two
     * EscolhaStepJob variants).
     */
    public final void escolhaStep(boolean withCache) {
        // A load without cache always registers; a cached load registers only into an empty
        // registry, so the two passes don't register twice.
        if (!withCache || HomeScreenRegistry.currentActivities.isEmpty()) {
            HomeScreenRegistry.register(this);
        }
    }

    /**
     * A preview-program link Fast://titulo?t=&s=&l=&a=&c=&id= (PreviewChannelUpdater.kt) opens
     * FichaActivity for that title; its query keys are the six ChoiceOption fields ("s" is "1" for
     * a series). Fast://inicio and any other intent just show this screen.
     */
    private void openLink(Intent intent) {
        Uri data = intent != null ? intent.getData() : null;
        if (data == null || !"fast".equalsIgnoreCase(data.getScheme()) || !"titulo".equals(data.getHost())) {
            return;
        }
        String title = data.getQueryParameter("t");
        // A link without a title names nothing to open.
        if (title == null || title.trim().isEmpty()) {
            return;
        }
        int tmdb;
        try {
            // orEmpty keeps trim from a null; a missing or non-numeric id gives 0.
            tmdb = Integer.parseInt(orEmpty(data.getQueryParameter("id")).trim());
        } catch (NumberFormatException e) {
            tmdb = 0;
        }
        // Only "s" equal to "1" marks a series; anything else, or no value, is a film.
        ChoiceOption option = new ChoiceOption(title, "1".equals(data.getQueryParameter("s")),
                orEmpty(data.getQueryParameter("l")), orEmpty(data.getQueryParameter("a")),
                orEmpty(data.getQueryParameter("c")), tmdb);
        startActivity(option.putInto(new Intent(this, FichaActivity.class)));
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
