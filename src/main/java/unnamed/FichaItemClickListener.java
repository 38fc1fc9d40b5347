package unnamed;

import android.view.View;

import br.com.Zenlara.tv.FichaActivity;
import br.com.Zenlara.tv.R;

public final class FichaItemClickListener implements View.OnClickListener {
    public final FichaActivity activity;
    public final StreamEntry item;
    public final int index;

    public FichaItemClickListener(FichaActivity activity, StreamEntry item, int index) {
        this.activity = activity;
        this.item = item;
        this.index = index;
    }

    /**
     * Lists the episodes of the ficha's shown season, in the chosen version, in listaEpisodios; a
     * click on a row plays from that episode on. A film has no episode rows.
     */
    public static void run(FichaActivity activity, Ficha ficha) {
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.listaEpisodios);
        StreamEntry entry = ficha.entry(activity.currentVersion(), activity.selectedSeason);
        if (!entry.series || entry.episodes.isEmpty()) {
            list.setVisibility(View.GONE);
            return;
        }
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(activity));
        }
        // Each row names the versions its episode exists in (its sources by version, as the player gets them);
        // a click plays the chosen version's episodes.
        java.util.ArrayList<Episode> rows = new java.util.ArrayList<>();
        for (Object item : entry.episodes) {
            Episode episode = (Episode) item;
            rows.add(new Episode(episode.season, episode.number, ficha.sourcesByVersion(episode)));
        }
        ChapterAdapter adapter = new ChapterAdapter(entry, rows.get(0), new EpisodeListener() {
            @Override
            public void onEpisodeClick(int position, Episode episode) {
                new FichaItemClickListener(activity, entry, position).onClick(list);
            }

            @Override
            public boolean onEpisodeKey(int position, int keyCode, android.view.KeyEvent event) {
                return false;
            }
        }, null);
        adapter.chapters = rows;
        list.setAdapter(adapter);
        list.setVisibility(View.VISIBLE);
        // The season's episode names, synopses and stills from TMDB (SeasonFetcher), by episode number.
        SeasonFetcher names = new SeasonFetcher(ficha.getTmdbId(), activity.selectedSeason, null);
        CoroutineBuilders.launch(AndroidUtil.lifecycleScope(activity), Dispatchers.IO, (scope, completion) -> {
            java.util.HashMap<Integer, TmdbEpisode> byNumber = new java.util.HashMap<>();
            for (Object episode : (java.util.List) names.invokeSuspend(kotlin.Unit.INSTANCE)) {
                byNumber.put(((TmdbEpisode) episode).numero, (TmdbEpisode) episode);
            }
            list.post(() -> {
                adapter.infoById = byNumber;
                adapter.notifyDataSetChanged();
            });
            return kotlin.Unit.INSTANCE;
        }, 2);
    }

    /**
     * Starts playback of the entry this listener was built for, passing its position in the list.
     */
    @Override
    public final void onClick(View view) {
        FichaResultLauncher resultLauncher = FichaActivity.resultLauncher;
        activity.playStream(item, index);
    }
}
