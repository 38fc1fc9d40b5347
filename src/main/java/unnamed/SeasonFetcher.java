/*
 * Coroutine body that returns one TV season's episodes as TmdbEpisode objects from a shared cache
 * or, on a miss, from the TMDB web API. invoke builds a fresh instance through create and runs
 * invokeSuspend on it. invokeSuspend checks the cache under its lock, fetches and maps the JSON
 * episodes, stores the list and returns it. A non-positive show id, a null response or a missing
 * "episodes" array yields EmptyItems.INSTANCE, and nothing is cached.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class SeasonFetcher extends SuspendLambda implements Function2 {
    public final int tvId;
    public final int seasonNumber;

    public SeasonFetcher(int tvId, int seasonNumber, Continuation continuation) {
        super(2, continuation);
        this.tvId = tvId;
        this.seasonNumber = seasonNumber;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        // Each call runs on a new copy carrying the same ids, so this lambda object keeps no state
        // between runs.
        return ((SeasonFetcher) create((Continuation) continuation, taskScope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object scope) {
        return new SeasonFetcher(this.tvId, this.seasonNumber, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AndroidUtil.throwOnFailure(result);
        // Ids of zero or below return the empty result without touching the cache or the network.
        if (this.tvId <= 0) {
            return EmptyItems.INSTANCE;
        }
        // Cache key: show id and season number
        String key = this.tvId + "|" + this.seasonNumber;
        List cached;
        // The lock is held only for the get, not across the fetch, so callers that miss at the
        // same time each fetch and each put their own list.
        synchronized (ContentRepository.seasonCache) {
            cached = (List) ContentRepository.seasonCache.get(key);
        }
        if (cached != null) {
            return cached;
        }
        JSONObject response = ContentRepository.fetchJson("https://api.themoviedb.org/3/tv/" + this.tvId + "/season/" + this.seasonNumber + "?api_key=YOUR_TMDB_API_KEY&language=pt-BR");
        // A failed fetch is not cached, so a later call for the same key tries the network again.
        if (response == null) {
            return EmptyItems.INSTANCE;
        }
        JSONArray episodes = response.optJSONArray("episodes");
        if (episodes == null) {
            return EmptyItems.INSTANCE;
        }
        // until excludes the end, so with 3 episodes the indices are 0, 1 and 2.
        IntRange range = RangesKt.until(0, episodes.length());
        ArrayList arrayList = new ArrayList();
        Iterator it = range.iterator();
        while (((IntProgressionIterator) it).hasNext) {
            // optJSONObject gives null for a non-object entry, and that entry is skipped.
            JSONObject item = episodes.optJSONObject(((IntProgressionIterator) it).nextInt());
            TmdbEpisode episode = null;
            if (item != null) {
                int episodeNumber = item.optInt("episode_number");
                String rawName = item.optString("name");
                // optString reads a JSON null as the text "null", which is turned into an empty
                // name.
                String name = ObjectUtil.areEqual(rawName, "null") ? null : rawName;
                if (name == null) {
                    name = "";
                }
                String rawOverview = item.optString("overview");
                String overview = ObjectUtil.areEqual(rawOverview, "null") ? null : rawOverview;
                if (overview == null) {
                    overview = "";
                }
                String stillPath = item.optString("still_path");
                stillPath.getClass();
                // A blank or "null" still path leaves the episode with no image URL; otherwise the
                // path is appended to the w300 image base.
                if (StringUtils.isBlank(stillPath) || stillPath.equals("null")) {
                    stillPath = null;
                }
                Integer runtime = new Integer(item.optInt("runtime"));
                // optInt gives 0 for a missing runtime, and any runtime of 0 or less is stored as
                // null.
                episode = new TmdbEpisode(episodeNumber, name, overview, stillPath != null ? "https://image.tmdb.org/t/p/w300".concat(stillPath) : null, runtime.intValue() > 0 ? runtime : null);
            }
            if (episode != null) {
                arrayList.add(episode);
            }
        }
        synchronized (ContentRepository.seasonCache) {
            // The list placed in the cache is the same object returned, so every caller shares one
            // list per key.
            ContentRepository.seasonCache.put(key, arrayList);
        }
        return arrayList;
    }
}
