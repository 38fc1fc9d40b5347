package unnamed;

import coil3.network.NetworkClient;
import coil3.network.NetworkRequest;
import coil3.network.NetworkResponse;
import coil3.network.okhttp.OkHttpNetworkFetcher;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coil 3's NetworkClient over an OkHttp client (OkHttp's asNetworkClient, ConfigProvider kind 26):
 * image requests run as calls on the client.
 */
public final class HttpFetcher implements NetworkClient {
    public final HttpClient client;
    private final NetworkClient real;

    public HttpFetcher(HttpClient client) {
        this.client = client;
        // Coil's adapter is made once over this same OkHttpClient. Image requests therefore share
        // its connection pool, interceptors and DNS.
        this.real = OkHttpNetworkFetcher.asNetworkClient(client.real);
    }

    @Override
    public <T> Object executeRequest(NetworkRequest request,
            Function2<? super NetworkResponse, ? super Continuation<? super T>, ? extends Object> block,
            Continuation<? super T> continuation) {
        // Passes the call straight on: block gets the response, and its result is what the call
        // returns.
        return real.executeRequest(request, block, continuation);
    }
}
