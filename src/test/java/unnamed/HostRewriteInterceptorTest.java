/*
 * Puts HostRewriteInterceptor on the app's client ahead of a last interceptor that answers itself.
 * That interceptor's body echoes the URL host it received and the Host header, so each test sees
 * what the rewrite changed without any network. The tests also check the alias recorded in
 * HostAliases.map.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.junit.Test;

/** The host rewrite runs as a real OkHttp interceptor on the app's client; the next interceptor answers. */
public class HostRewriteInterceptorTest {

    private static HttpResponse get(String url) {
        OkHttpBuilder builder = new OkHttpBuilder();
        builder.interceptors.add(new HostRewriteInterceptor());
        // The body is "<url host> <Host header>"; a missing header prints as "null".
        builder.interceptors.add((okhttp3.Interceptor) chain -> new Response.Builder().request(chain.request())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(chain.request().url().host() + " " + chain.request().header("Host"), null))
                .build());
        RequestBuilder request = new RequestBuilder((byte) 5);
        request.url(url);
        return new PlaylistCall(new HttpClient(builder), new PlaylistRequest(request)).execute();
    }

    @Test
    public void underscoredLabelsAreDroppedAndTheCallerKeepsItsHost() {
        HttpResponse response = get("http://a_b.cdn.example.com/lista.m3u8");
        // The underscored first label is dropped from the URL, and the Host header carries the
        // original name.
        assertEquals("cdn.example.com a_b.cdn.example.com", response.body.string());
        assertEquals("a_b.cdn.example.com", response.request.url.host);
        assertEquals("a_b.cdn.example.com", HostAliases.map.get("cdn.example.com"));
    }

    @Test
    public void hostsWithoutUnderscoresOrWithOneLabelLeftPassUnchanged() {
        assertEquals("tv.example.com null", get("http://tv.example.com/").body.string());
        // The rewrite would leave a single label, so x_y.com is sent unchanged and without a Host
        // header.
        assertEquals("x_y.com null", get("http://x_y.com/").body.string());
    }
}
