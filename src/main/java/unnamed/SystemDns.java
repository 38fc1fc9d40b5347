package unnamed;

import coil3.Uri;
import coil3.fetch.Fetcher;
import coil3.network.NetworkFetcher;
import coil3.network.okhttp.OkHttpNetworkFetcher;
import coil3.request.Options;
import okhttp3.Call;

/**
 * Coil 3 OkHttpNetworkFetcherFactory(callFactory) under the app's name: fetches http/https images
 * through the OkHttp client the task yields (created once, on the first image fetch; an
 * {@link HttpClient} stands for its real OkHttpClient).
 */
public final class SystemDns implements Fetcher.Factory<Uri> {
    public final NetworkFetcher.Factory real;

    public SystemDns(Task callFactory) {
        // Coil invokes this lambda, not the constructor, so building the factory does no client
        // work.
        this.real = OkHttpNetworkFetcher.factory(() -> {
            Object client = callFactory.invoke();
            // Unwraps the app's HttpClient to its OkHttp client. Any other value must already be a
            // Call.Factory, or the cast throws.
            return client instanceof HttpClient ? ((HttpClient) client).real : (Call.Factory) client;
        });
    }

    @Override
    public Fetcher create(Uri data, Options options, coil3.ImageLoader imageLoader) {
        return real.create(data, options, imageLoader);
    }
}
