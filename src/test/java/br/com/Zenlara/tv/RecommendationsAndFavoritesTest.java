/*
 * Robolectric tests for two flows. The first refreshes the catalogue, then loads recommendations
 * for one title and keeps only those found in the catalogue. The second syncs VOD favourites
 * through StartupHelper.load against the favourites HTTP endpoint. That endpoint is first emptied,
 * so the load uploads the local list; a remote list is then written, and a second load merges it
 * with the local one. Before each load the static FavoritesStore2.items is cleared so the store
 * reads its saved file again, as a fresh start would.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CatalogItem;
import unnamed.FavoritesStore2;
import unnamed.MediaPoster;
import unnamed.RecommendationsLoader;
import unnamed.StartupHelper;
import unnamed.UpdateCheckerKt;

/** Recommendations from the TMDB stand-in matched to the catalogue; VOD favourites merged with the account store. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsAndFavoritesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private static final String VOD = "https://favorites-db.example/usuarios/t16vod/favoritos/vod.json";

    @Test
    public void recommendationsListCatalogueTitles() throws Exception {
        // Recommendations are matched against the loaded catalogue, so it is refreshed first; true
        // forces the download.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, c) -> UpdateCheckerKt.refreshCatalog(app, true, c));
        List<MediaPoster> posters = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (s, c) -> new RecommendationsLoader(101, app, false).load(c));
        // TMDB recommends 103 and 102 for 101, and 103 and 104 as similar; 103 is not in the catalogue, 104 is under another name.
        List<String> titles = new ArrayList<>();
        for (MediaPoster p : posters) titles.add(p.getItem().name);
        // The list is compared in order, so any change in how the two lists are combined or
        // deduplicated fails here.
        assertEquals(List.of("Central do Brasil", "O Auto da Compadecida"), titles);
    }

    /**
     * Runs the request synchronously, fails the test on any status but 200 and returns the body
     * text. The caller's builder picks the method (GET, PUT or DELETE).
     */
    private static String http(Request.Builder request) throws Exception {
        try (Response r = new OkHttpClient().newCall(request.build()).execute()) {
            assertEquals(200, r.code());
            return r.body().string();
        }
    }

    @Test
    public void vodFavouritesAreUploadedWhenTheStoreHasNoneThenMergedWithIt() throws Exception {
        ArrayList<Object> local = new ArrayList<>(List.of(new CatalogItem("Cidade de Deus", false, "C", "2002")));
        FavoritesStore2.save(app, local);
        FavoritesStore2.items = null; // a new start reads the saved file
        // With no VOD list left for the account, the next load must upload the local favourites
        // rather than merge.
        http(new Request.Builder().url(VOD).delete());

        StartupHelper.load(app, "t16vod");
        // The uploaded list keeps the local item's name under the JSON field "titulo".
        assertEquals("Cidade de Deus", new JSONArray(http(new Request.Builder().url(VOD))).getJSONObject(0).getString("titulo"));

        // Another device added a series; the duplicate film is not added twice.
        http(new Request.Builder().url(VOD).put(RequestBody.create("[{\"titulo\":\"Cidade de Deus\",\"serie\":false,\"ano\":\"2002\"},"
                + "{\"titulo\":\"Cidade dos Homens\",\"serie\":true,\"ano\":\"2002\"}]", MediaType.get("application/json"))));
        FavoritesStore2.items = null;
        StartupHelper.load(app, "t16vod");
        // The local film is kept once, the series from the other device is appended after it, and
        // CatalogItem equality decides the match.
        assertEquals(List.of(new CatalogItem("Cidade de Deus", false, "C", "2002"), new CatalogItem("Cidade dos Homens", true, "C", "2002")),
                FavoritesStore2.items);
        // Cleared again so load reads the file, which shows the merge was written to disk.
        FavoritesStore2.items = null;
        assertEquals(FavoritesStore2.load(app).size(), 2); // saved as well
    }
}
