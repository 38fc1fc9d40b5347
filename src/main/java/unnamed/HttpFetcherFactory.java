package unnamed;

import android.content.Context;

import coil3.ImageLoader;
import coil3.Uri;
import coil3.fetch.Fetcher;
import coil3.network.ConnectivityChecker;
import coil3.network.NetworkFetcher;
import coil3.request.Options;
import kotlin.Lazy;
import kotlin.jvm.functions.Function1;

/**
 * Coil 3's NetworkFetcher.Factory: fetches http/https images with the network client the task
 * yields, the cache strategy of ConfigProvider kind 24 and one connectivity checker made on the
 * first fetch from that fetch's context. Coil 3.0.4 runs every network request on its own, which
 * is what the concurrent-request strategy of kind 25 (UNCOORDINATED) asks for.
 */
public final class HttpFetcherFactory implements Fetcher.Factory<Uri> {

    public final Logger fallbackFactory;
    public final SingleParameterLazy lazyClient;
    public final Logger primaryFactory;
    public final Logger secondaryFactory;

    public HttpFetcherFactory(Task task) {
        ConfigProvider provider = new ConfigProvider((byte) 24);
        ConnectivityCheckerFactory connectivityCheckerFactory = ConnectivityCheckerFactory.CONNECTIVITY_CHECKER;
        ConfigProvider provider2 = new ConfigProvider((byte) 25);
        this.primaryFactory = new Logger(task);
        this.secondaryFactory = new Logger(provider);
        SingleParameterLazy holder = new SingleParameterLazy();
        holder.initializer = connectivityCheckerFactory;
        holder.value = TrackMenu.UNSET;
        this.lazyClient = holder;
        this.fallbackFactory = new Logger(provider2);
    }

    @Override
    public final Fetcher create(Uri obj, Options options, ImageLoader config) {
        Uri url = obj;
        // Only http and https are accepted; any other scheme returns null.
        if (!Checks.areEqual(url.getScheme(), "http") && !Checks.areEqual(url.getScheme(), "https")) {
            return null;
        }
        String value = url.toString();
        Logger primaryFactory = this.primaryFactory;
        // A new request maker is bound to each call's config.
        Logger requestFactory = new Logger(new RequestMaker(config, (byte) 10));
        Logger secondaryFactory = this.secondaryFactory;
        SingleParameterLazy lazyClient = this.lazyClient;
        Context context = options.getContext();
        Object client = lazyClient.value;
        TrackMenu unset = TrackMenu.UNSET;
        // Create the client once, on first use.
        if (client == unset) {
            synchronized (lazyClient) {
                client = lazyClient.value;
                if (client == unset) {
                    Function1 initializer = (Function1) lazyClient.initializer;
                    client = lazyClient.value = initializer.invoke(context);
                    // Dropped after use, since the initializer is never called again.
                    lazyClient.initializer = null;
                }
            }
        }
        ConnectivityChecker clientRef = (ConnectivityChecker) client;
        return new NetworkFetcher(value, options, (Lazy) primaryFactory, (Lazy) requestFactory, (Lazy) secondaryFactory, clientRef);
    }
}
