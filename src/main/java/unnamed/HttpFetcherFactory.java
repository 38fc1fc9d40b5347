package unnamed;

import android.content.Context;

public final class HttpFetcherFactory implements FetcherFactory {

    public final Logger fallbackFactory;
    public final LazyHolder lazyClient;
    public final Logger primaryFactory;
    public final Logger secondaryFactory;

    public HttpFetcherFactory(Task task) {
        ConfigProvider provider = new ConfigProvider((byte) 24);
        ConnectivityCheckerFactory connectivityCheckerFactory = ConnectivityCheckerFactory.CONNECTIVITY_CHECKER;
        ConfigProvider provider2 = new ConfigProvider((byte) 25);
        this.primaryFactory = new Logger(task);
        this.secondaryFactory = new Logger(provider);
        LazyHolder holder = new LazyHolder((byte) 13, false);
        holder.initializer = connectivityCheckerFactory;
        holder.value = TrackMenu.UNSET;
        this.lazyClient = holder;
        this.fallbackFactory = new Logger(provider2);
    }

    @Override
    public final FetchJob createFetcher(Object obj, LoadOptions options, FetchConfig config) {
        Url url = (Url) obj;
        // Only http and https are accepted; any other scheme returns null.
        if (!Checks.areEqual(url.scheme, "http") && !Checks.areEqual(url.scheme, "https")) {
            return null;
        }
        String value = url.value;
        Logger primaryFactory = this.primaryFactory;
        // A new request maker is bound to each call's config.
        Logger requestFactory = new Logger(new RequestMaker(config, (byte) 10));
        Logger secondaryFactory = this.secondaryFactory;
        LazyHolder lazyClient = this.lazyClient;
        Context context = options.context;
        Object client = lazyClient.value;
        TrackMenu unset = TrackMenu.UNSET;
        // Create the client once, on first use.
        if (client == unset) {
            synchronized (lazyClient) {
                client = lazyClient.value;
                if (client == unset) {
                    ClientInitializer initializer = (ClientInitializer) lazyClient.initializer;
                    client = lazyClient.value = initializer.create(context);
                    // Dropped after use, since the initializer is never called again.
                    lazyClient.initializer = null;
                }
            }
        }
        ValueRef clientRef = new ValueRef(client);
        return new NetworkFetcher(value, options, primaryFactory, requestFactory, secondaryFactory, clientRef, this.fallbackFactory);
    }
}
