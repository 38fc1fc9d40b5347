package unnamed;

import coil3.ImageLoader;
import coil3.Uri;
import coil3.fetch.Fetcher;
import coil3.network.CacheStrategy;
import coil3.network.ConnectivityCheckerKt;
import coil3.network.NetworkClient;
import coil3.network.NetworkFetcher;
import coil3.request.Options;

/**
 * Coil 3 NetworkFetcher.Factory(networkClient) under the app's name: fetches http/https images
 * through the network client the task yields (made once, on the first fetch), with Coil's default
 * cache strategy and connectivity checker.
 */
public final class TaskHolder implements Fetcher.Factory<Uri> {
    public final NetworkFetcher.Factory real;

    public TaskHolder(Task networkClient) {
        Logger client = new Logger(networkClient);
        // The cache strategy and the connectivity checker are Coil's defaults.
        this.real = new NetworkFetcher.Factory(() -> (NetworkClient) client.getValue(),
                () -> CacheStrategy.DEFAULT, ConnectivityCheckerKt::ConnectivityChecker);
    }

    @Override
    public Fetcher create(Uri data, Options options, ImageLoader imageLoader) {
        return real.create(data, options, imageLoader);
    }
}
