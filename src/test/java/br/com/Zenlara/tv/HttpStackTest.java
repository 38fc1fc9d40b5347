package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.EventListener;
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
 * default list host. (The sign-in tests cover login-db.example; ImageLoadTest the image client.) The shared client is
 * ConfigProvider kind 28's, which finds every name through the DNS-over-HTTPS stand-in (-Dzenlara.doh.url).
 */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {

    /**
     * Any status but 200 fails, with the URL as the message; try-with-resources closes the
     * response.
     */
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
        // A plain OkHttpClient, not the app's, reads the tree back through another name.
        String stored = get(new OkHttpClient(), "https://favorites-db.example/usuarios/t5http/favoritos/canais.json");
        assertEquals("Canal Um", new org.json.JSONArray(stored).getString(0));

        // guia.txt is fetched through the shared client from the default list address.
        String guide = get(HttpClients.shared(), CollectionUtils.DEFAULT_CHANNELS_URL + "guia.txt");
        assertTrue(guide.length() > 0);
    }

    /** The app's shared client with new connections only, recording its name look-ups, connections and requests sent. */
    private static OkHttpClient recording(List<String> log) {
        // A new ConnectionPool makes every request open its own connection, so dnsEnd and
        // connectStart fire. A connection pooled by another test would skip them.
        return HttpClients.shared().newBuilder().connectionPool(new ConnectionPool()).eventListener(new EventListener() {
            @Override
            public void dnsEnd(Call call, String domain, List<InetAddress> addresses) {
                log.add("dns " + domain + " " + addresses);
            }

            @Override
            public void connectStart(Call call, InetSocketAddress address, Proxy proxy) {
                log.add("connect " + address);
            }
        }).addNetworkInterceptor(chain -> {
            // A network interceptor sees the request as it goes out, after the client's own
            // rewrites, so this is the Host and User-Agent actually sent.
            log.add("sent " + chain.request().url().host() + " Host " + chain.request().header("Host") + " UA " + chain.request().header("User-Agent"));
            return chain.proceed(chain.request());
        }).build();
    }

    @Test
    public void theSharedClientRewritesUnderscoredNamesAndSendsTheBrowserUserAgent() throws Exception {
        List<String> log = new ArrayList<>();
        // An account that does not exist reads back as the JSON literal null.
        assertEquals("null", get(recording(log), "https://PROJECT_ID-default-rtdb.firebaseio.com/usuarios/t31nobody.json").trim());
        // The underscored name is looked up as firebaseio.com, while the Host header keeps the
        // full name, in lower case.
        assertEquals(List.of("dns firebaseio.com [/127.0.0.1]", "connect /127.0.0.1:443", "sent firebaseio.com Host project_id-default-rtdb"
                + ".firebaseio.com UA Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) "
                + "Version/18.0 Safari/605.1.15"), log);
    }

    @Test
    public void aNameNoHostsFileHoldsResolvesThroughTheDnsOverHttpsStandIn() throws Exception {
        // Only the stand-in answers for nowhere.example (this machine, no AAAA record); 1.1.1.1 isn't asked.
        List<String> log = new ArrayList<>();
        try (Response r = recording(log).newCall(new Request.Builder().url("http://nowhere.example/").build()).execute()) {
            assertEquals(404, r.code());
        }
        // Only the first two entries are checked. Port 80 follows from the plain http URL.
        assertEquals(List.of("dns nowhere.example [/127.0.0.1]", "connect /127.0.0.1:80"), log.subList(0, 2));
    }
}
