package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import unnamed.CollectionUtils;
import unnamed.FavoritesStore;
import unnamed.HttpClients;

/**
 * The app's own HTTP clients reach the stand-ins at the code's fixed https names, by settings only
 * (src/test/standin.hosts and the stand-in CA): the Java look-alikes (RequestBuilder, PlaylistCall on
 * ConfigProvider's client 18) at a Firebase name with '_' in it, and the Kotlin side's shared OkHttpClient at the
 * default list host. (The sign-in tests cover login-db.example; ImageLoadTest the image client.)
 */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    private static String get(OkHttpClient client, String url) throws Exception {
        try (Response r = client.newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, r.code());
            return r.body().string();
        }
    }

    @Test
    public void theAppsClientsReachTheStandInsAtTheFixedNames() throws Exception {
        // PUT to https://PROJECT_ID-default-rtdb.firebaseio.com/usuarios/t5http/favoritos/canais.json (failures are
        // swallowed by the caller, so the tree is read back through another of the account store's names).
        FavoritesStore.INSTANCE.uploadFavorites("t5http", Set.of("Canal Um"));
        String stored = get(new OkHttpClient(), "https://favorites-db.example/usuarios/t5http/favoritos/canais.json");
        assertEquals("Canal Um", new org.json.JSONArray(stored).getString(0));

        String guide = get(HttpClients.shared(), CollectionUtils.DEFAULT_CHANNELS_URL + "guia.txt");
        assertTrue(guide.length() > 0);
    }
}
