package br.com.Zenlara.tv;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Set;

import kotlin.coroutines.Continuation;
import unnamed.ActivityLike;
import unnamed.ActivityLoadCoroutineKt;
import unnamed.ActivityLoader;
import unnamed.AndroidUtil;
import unnamed.CallbackTask2;
import unnamed.ChoiceOption;
import unnamed.CoroutineBuilders;
import unnamed.Dispatchers;
import unnamed.Function2;
import unnamed.ImageLoaders;
import unnamed.ImageRequestBuilder;
import unnamed.RequestExtras;
import unnamed.AppState;
import unnamed.AtorItemFactory;
import unnamed.CardAdapter;
import unnamed.CatalogItem;
import unnamed.FavoritesStore2;
import unnamed.Ficha;
import unnamed.FichaItemClickListener;
import unnamed.FichaResultLauncher;
import unnamed.StreamEntry;
import unnamed.Episode;

/**
 * A title's details ("ficha"): backdrop, poster, title, badges, genres, synopsis and credits, the
 * version (dubbed/subtitled) choice, season tabs, recommendations and the favourite toggle. The
 * title comes in the "alvo.*" extras that ChoiceOption.putInto writes; ActivityLoader.loadFicha and
 * loadFichaDetails (ActivityLoadCoroutine.kt) fill the screen.
 */
public final class FichaActivity extends ActivityLike {
    /** The launcher that starts the player for a result, when one is registered; playStream reads it. */
    public static FichaResultLauncher resultLauncher;

    /** The title shown, read from the "alvo.*" extras in onCreate. */
    public ChoiceOption alvo;
    /** The loaded ficha (FichaRepository.load's result); null until ActivityLoader.loadFicha sets it. */
    public Ficha ficha;
    /** The recommended titles' cards (fichaRecomendacoes); loadFichaDetails fills its items. */
    public final CardAdapter recommendationsAdapter = new CardAdapter(0, new AtorItemFactory(this, (byte) 2));
    /** The season whose tab was last shown; 0 before any. */
    public int selectedSeason;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The same six keys ChoiceOption.putInto writes; a missing string extra reads as "".
        alvo = new ChoiceOption(orEmpty(intent.getStringExtra("alvo.titulo")),
                intent.getBooleanExtra("alvo.serie", false), orEmpty(intent.getStringExtra("alvo.letra")),
                orEmpty(intent.getStringExtra("alvo.ano")), orEmpty(intent.getStringExtra("alvo.colecao")),
                intent.getIntExtra("alvo.tmdb", 0));
        setContentView(R.layout.activity_ficha);
        ((TextView) findViewById(R.id.titleTextView)).setText(alvo.displayTitle());
        androidx.recyclerview.widget.RecyclerView recommendations = findViewById(R.id.fichaRecomendacoes);
        recommendations.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
        recommendations.setAdapter(recommendationsAdapter);
        // The favourite toggle (FavoritesStore2); its label says what a press does.
        TextView favorite = (TextView) findViewById(R.id.btnFavorito);
        // The favourite's identity is title, series flag, letter and year; collection and TMDB id
        // are not part of it.
        CatalogItem item = new CatalogItem(alvo.title, alvo.series, alvo.letter, alvo.year);
        // The label offers removal when the title is already stored.
        favorite.setText(FavoritesStore2.indexOf(FavoritesStore2.load(this), item) >= 0 ? R.string.favorito_remover : R.string.favorito_adicionar);
        // toggle's result is taken as "now a favourite", so the label then offers removal.
        favorite.setOnClickListener(v -> favorite.setText(FavoritesStore2.toggle(this, item) ? R.string.favorito_remover : R.string.favorito_adicionar));
        ProgressBar progressLoading = (ProgressBar) findViewById(R.id.fichaCarregando);
        // The details (views, badges, recommendations) and the ficha (versions, seasons) load side
        // by side on the main dispatcher; each suspends for its own network work.
        Function2 details = (scope, completion) ->
                ActivityLoadCoroutineKt.loadFichaDetails(this, progressLoading, (Continuation) completion);
        // Both coroutines launch side by side and neither waits for the other, so their completion
        // order is not fixed.
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, details, 2);
        Function2 load = (scope, completion) ->
                new ActivityLoader(this, false).loadFicha(this, (Continuation) completion);
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(this), Dispatchers.Main, load, 2);
    }

    /** Loads the backdrop image at url behind the details; a later call replaces the earlier one. */
    public final void showBackdrop(String url) {
        ImageView backdrop = (ImageView) findViewById(R.id.fichaFundo);
        ImageRequestBuilder builder = new ImageRequestBuilder(backdrop.getContext());
        builder.data = url;
        RequestExtras.target(builder, backdrop);
        RequestExtras.crossfade(builder, 400);
        ImageLoaders.get(backdrop.getContext()).enqueue(builder.build());
    }

    /** Adds a badge with text in the secondary text colour. */
    public final void addBadge(LinearLayout row, String text) {
        addBadge(row, text, ContextCompat.getColor(this, R.color.text_secondary));
    }

    /** Adds a badge with text in color. */
    public final void addBadge(LinearLayout row, String text, int color) {
        addBadge(row, text, color, 0);
    }

    /**
     * Adds a badge with text in color and, when drawableRes is not 0, an icon before the text,
     * tinted with the same color and sized to the text.
     */
    public final void addBadge(LinearLayout row, String text, int color, int drawableRes) {
        // Paddings and margin are dp converted to px and truncated: density 1.5 gives 15 and 6 px.
        float density = getResources().getDisplayMetrics().density;
        TextView badge = new TextView(this);
        badge.setText(text);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        badge.setTextColor(color);
        badge.setBackgroundResource(R.drawable.bg_badge);
        int h = (int) (10 * density);
        int v = (int) (4 * density);
        badge.setPadding(h, v, h, v);
        if (drawableRes != 0) {
            Drawable icon = ContextCompat.getDrawable(this, drawableRes);
            if (icon != null) {
                // mutate keeps the tint off other users of the same drawable resource.
                icon = icon.mutate();
                // getTextSize is in pixels: 14 sp at scale 2 gives a 28 px square icon.
                int size = (int) badge.getTextSize();
                icon.setBounds(0, 0, size, size);
                icon.setTint(color);
                // Relative placement puts the icon at the start side, left or right by layout
                // direction. It uses the bounds set above.
                badge.setCompoundDrawablesRelative(icon, null, null, null);
                badge.setCompoundDrawablePadding((int) (4 * density));
            }
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMarginEnd((int) (8 * density));
        row.addView(badge, params);
    }

    /**
     * Lets the user pick one of the title's versions; the pick is stored in pref "versao" and shown
     * on tvVersao (CallbackTask2 kind 10). "leg" is the subtitled version, any other the dubbed one.
     */
    public final void showVersionDialog(Set<String> versions) {
        // The list fixes the Set's iteration order, so the dialog's `which` index maps back to the
        // same key.
        ArrayList<String> keys = new ArrayList<>(versions);
        String[] labels = new String[keys.size()];
        for (int i = 0; i < labels.length; i++) {
            // Any key other than "leg" is labelled Dublado, so two such keys show the same label.
            labels[i] = "leg".equals(keys.get(i)) ? "Legendado" : "Dublado";
        }
        new AlertDialog.Builder(this)
                .setItems(labels, (dialog, which) -> new CallbackTask2(keys.get(which), this, (byte) 10).invoke())
                .show();
    }

    /**
     * Shows the loaded ficha's play controls: the chosen version on tvVersao, and btnPlay playing the
     * film, or the shown season from its first episode, in that version.
     */
    public final void showFicha() {
        String version = currentVersion();
        ((TextView) findViewById(R.id.tvVersao)).setText(getString(2131820740, version.equals("leg") ? "Legendado" : "Dublado"));
        // Version and season are read on click, so a later version pick or season tab applies to
        // the play button.
        findViewById(R.id.btnPlay).setOnClickListener(v -> playStream(ficha.entry(currentVersion(), selectedSeason), 0));
        // Same entry as btnPlay, but the player opens its subtitle search at once.
        findViewById(R.id.btnBuscarLegenda).setOnClickListener(v -> playStream(ficha.entry(currentVersion(), selectedSeason), 0, true));
    }

    /** The version chosen in pref "versao" ("dub" unless set). */
    public final String currentVersion() {
        // prefs can be null before AppState sets them; the default is then "dub".
        String version = AppState.prefs != null ? AppState.prefs.getString("versao", "dub") : "dub";
        return version != null ? version : "dub";
    }

    /**
     * Marks season's tab in tabTemporadas as the selected one (its tag is the season number) and
     * lists that season's episodes.
     */
    public final void showSeason(Object ficha, int season) {
        // Stored first, so the play buttons use this season even when ficha is not a Ficha.
        selectedSeason = season;
        if (ficha instanceof Ficha) {
            FichaItemClickListener.run(this, (Ficha) ficha);
        }
        LinearLayout tabs = (LinearLayout) findViewById(R.id.tabTemporadas);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            // Only an Integer tag equal to season matches; a tab tagged with a Long or String is
            // never selected.
            tab.setSelected(Integer.valueOf(season).equals(tab.getTag()));
        }
    }

    public final void playStream(StreamEntry entry, int index) {
        playStream(entry, index, false);
    }

    /**
     * Plays entry from its item at index on: the player gets the queue of the entry's episodes (or
     * the film), each with its first source, and every source by version (Ficha.putPlayerExtras),
     * and starts at index; with searchSubtitles it opens its subtitle search at once.
     */
    public final void playStream(StreamEntry entry, int index, boolean searchSubtitles) {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<String> urls = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        // A series queues one entry per episode in entry.episodes order; a film queues one entry.
        if (entry.series) {
            for (Object item : entry.episodes) {
                Episode episode = (Episode) item;
                // Season 2 episode 5 gives "<title> - T2E5".
                titles.add(entry.title + " - T" + episode.season + "E" + episode.number);
                // null when the episode has no sources.
                urls.add(firstSource(episode.tracks));
                keys.add(entry.streamKey(episode));
            }
        } else {
            titles.add(entry.title);
            urls.add(entry.tracks != null ? firstSource(entry.tracks.sources) : null);
            keys.add(entry.streamKey(null));
        }
        // Titles, urls and keys are index-aligned, one per queue entry.
        Intent intent = new Intent(this, PlayerActivity.class)
                .putExtra(PlayerActivity.EXTRA_TITLES, titles.toArray(new String[0]))
                .putExtra(PlayerActivity.EXTRA_URLS, urls.toArray(new String[0]))
                .putExtra(PlayerActivity.EXTRA_KEYS, keys.toArray(new String[0]))
                .putExtra(PlayerActivity.EXTRA_INDEX, index)
                .putExtra(PlayerActivity.EXTRA_GROUP, entry.title)
                .putExtra(PlayerActivity.EXTRA_ID, entry.id)
                .putExtra("alvo.tmdb", entry.streamId).putExtra("alvo.serie", entry.series)
                .putExtra(PlayerActivity.EXTRA_SEARCH_SUBTITLES, searchSubtitles);
        // Without a loaded ficha, no sources or version extras are added.
        if (ficha != null) {
            ficha.putPlayerExtras(intent, entry, currentVersion());
        }
        // When a launcher is registered, the player starts through it so its result comes back.
        if (resultLauncher != null) {
            resultLauncher.launch(this, intent);
        } else {
            startActivity(intent);
        }
    }

    /** The first link of a name-to-link source map, or null when it has none. */
    private static String firstSource(java.util.Map sources) {
        if (sources == null || sources.isEmpty()) {
            return null;
        }
        // The "first" link follows the map's own iteration order; a null value gives null.
        Object link = sources.values().iterator().next();
        return link != null ? link.toString() : null;
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
