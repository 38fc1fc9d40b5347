/*
 * Acts as a factory for settings labels and networking objects, choosing its return value by the
 * byte type. It produces fixed strings, labels read from shared preferences, HTTP clients with
 * various timeouts, and a trust manager extended with bundled root certificates. It also builds a
 * TLS socket factory, caches and concurrency limits sized by device memory, and a client that
 * resolves names over HTTPS. Several types just return Unit. Every Throwable, checked ones
 * included, leaves execute unchanged through sneakyThrow.
 */
package unnamed;

import android.content.SharedPreferences;

import br.com.Zenlara.tv.AjustesActivity;
import br.com.Zenlara.tv.EventosActivity;

import java.io.ByteArrayInputStream;
import java.net.InetAddress;
import java.nio.charset.Charset;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;
import kotlin.Unit;

public final class ConfigProvider implements Task {
    /**
     * The activity argument is not stored. This constructor always selects type 7, the delay-mode
     * label.
     */
    public ConfigProvider(AjustesActivity ajustesActivity) {
        this.type = 7;
    }
    public ConfigProvider( byte b) {
        this.type =  b;
    }
    /**
     * Cases 0 to 28 are listed explicitly. Any other value runs the default branch, which builds
     * fetcher factory pairs.
     */
    public final byte type;

    @Override
    public final Object execute() {
        // The switch sits inside this try so that checked exceptions can escape execute, whose
        // signature declares none. Such exceptions come from the certificate, key store, TLS and
        // address lookups.
        try {
            switch (type) {
                case 0:
                    return Unit.INSTANCE;
                case 1:

                    return Unit.INSTANCE;
                case 2:
                    return Unit.INSTANCE;
                case 3:
                    return "Desconectar";
                case 4:

                    return "v2.5.13";
                case 5:
                    // prefs is a shared static that must be set before any label is read. If it is
                    // still null, the missing field is reported by name.
                    SharedPreferences prefs = AppState.prefs;
                    if (prefs == null) {
                        NullChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    // A missing key and a stored null both fall back to dub. Only the exact text
                    // leg yields Legendado. Anything else, for example LEG, yields Dublado,
                    // because equals is case-sensitive.
                    String versao = prefs.getString("versao", "dub");
                    return (versao != null ? versao : "dub").equals("leg") ? "Legendado" : "Dublado";
                case 6:
                    return Unit.INSTANCE;
                case 7:
                    final SharedPreferences prefs2 = AppState.prefs;
                    if (prefs2 == null) {
                        NullChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    final String zeroDelay = prefs2.getString("zeroDelay", "off");
                    final String valueOf = zeroDelay != null ? zeroDelay : "off";
                    // equilibrado and agressivo map to their own labels. off, a missing key, null
                    // or any unknown text all yield Desligado.
                    return valueOf.equals("equilibrado") ? "Equilibrado (Recomendado)" : valueOf.equals("agressivo") ? "Agressivo (Ultra Ao Vivo)" : "Desligado";
                case 8:
                    OkHttpBuilder okHttpBuilder = new OkHttpBuilder();
                    // This client uses 15 for connect, read and write. Cases 11 and 18 build the
                    // tighter 8/6/6 variant instead.
                    okHttpBuilder.connectTimeout(15L);
                    okHttpBuilder.readTimeout(15L);
                    okHttpBuilder.writeTimeout(15L);
                    return new HttpClient(okHttpBuilder);
                case  9:
                    // Starts from a trust manager built from a null key store argument. At the end
                    // it is combined in CompositeTrustManager with a second manager built from a
                    // store holding only the bundled certificates.
                    final X509TrustManager b = AndroidUtil.trustManagerFor(null);
                    final CertificateFactory instance2 = CertificateFactory.getInstance("X.509");
                    final KeyStore default2 = KeyStore.getInstance(KeyStore.getDefaultType());
                    // load(null, null) initialises an empty in-memory store. Without it,
                    // setCertificateEntry throws KeyStoreException because the store is not
                    // loaded.
                    default2.load(null, null);
                    int n = 0;
                    // The four PEM strings are parsed in order. Each is stored under an alias
                    // formed by Messages.concatInt from its index, so the indices run 0, 1, 2, 3.
                    for (final Object s : ArrayUtils.listOf(new String[] { "-----BEGIN CERTIFICATE-----\nMIIFazCCA1OgAwIBAgIRAIIQz7DSQONZRGPgu2OCiwAwDQYJKoZIhvcNAQELBQAw\nTzELMAkGA1UEBhMCVVMxKTAnBgNVBAoTIEludGVybmV0IFNlY3VyaXR5IFJlc2Vh\ncmNoIEdyb3VwMRUwEwYDVQQDEwxJU1JHIFJvb3QgWDEwHhcNMTUwNjA0MTEwNDM4\nWhcNMzUwNjA0MTEwNDM4WjBPMQswCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJu\nZXQgU2VjdXJpdHkgUmVzZWFyY2ggR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBY\nMTCCAiIwDQYJKoZIhvcNAQEBBQADggIPADCCAgoCggIBAK3oJHP0FDfzm54rVygc\nh77ct984kIxuPOZXoHj3dcKi/vVqbvYATyjb3miGbESTtrFj/RQSa78f0uoxmyF+\n0TM8ukj13Xnfs7j/EvEhmkvBioZxaUpmZmyPfjxwv60pIgbz5MDmgK7iS4+3mX6U\nA5/TR5d8mUgjU+g4rk8Kb4Mu0UlXjIB0ttov0DiNewNwIRt18jA8+o+u3dpjq+sW\nT8KOEUt+zwvo/7V3LvSye0rgTBIlDHCNAymg4VMk7BPZ7hm/ELNKjD+Jo2FR3qyH\nB5T0Y3HsLuJvW5iB4YlcNHlsdu87kGJ55tukmi8mxdAQ4Q7e2RCOFvu396j3x+UC\nB5iPNgiV5+I3lg02dZ77DnKxHZu8A/lJBdiB3QW0KtZB6awBdpUKD9jf1b0SHzUv\nKBds0pjBqAlkd25HN7rOrFleaJ1/ctaJxQZBKT5ZPt0m9STJEadao0xAH0ahmbWn\nOlFuhjuefXKnEgV4We0+UXgVCwOPjdAvBbI+e0ocS3MFEvzG6uBQE3xDk3SzynTn\njh8BCNAw1FtxNrQHusEwMFxIt4I7mKZ9YIqioymCzLq9gwQbooMDQaHWBfEbwrbw\nqHyGO0aoSCqI3Haadr8faqU9GY/rOPNk3sgrDQoo//fb4hVC1CLQJ13hef4Y53CI\nrU7m2Ys6xt0nUW7/vGT1M0NPAgMBAAGjQjBAMA4GA1UdDwEB/wQEAwIBBjAPBgNV\nHRMBAf8EBTADAQH/MB0GA1UdDgQWBBR5tFnme7bl5AFzgAiIyBpY9umbbjANBgkq\nhkiG9w0BAQsFAAOCAgEAVR9YqbyyqFDQDLHYGmkgJykIrGF1XIpu+ILlaS/V9lZL\nubhzEFnTIZd+50xx+7LSYK05qAvqFyFWhfFQDlnrzuBZ6brJFe+GnY+EgPbk6ZGQ\n3BebYhtF8GaV0nxvwuo77x/Py9auJ/GpsMiu/X1+mvoiBOv/2X/qkSsisRcOj/KK\nNFtY2PwByVS5uCbMiogziUwthDyC3+6WVwW6LLv3xLfHTjuCvjHIInNzktHCgKQ5\nORAzI4JMPJ+GslWYHb4phowim57iaztXOoJwTdwJx4nLCgdNbOhdjsnvzqvHu7Ur\nTkXWStAmzOVyyghqpZXjFaH3pO3JLF+l+/+sKAIuvtd7u+Nxe5AW0wdeRlN8NwdC\njNPElpzVmbUq4JUagEiuTDkHzsxHpFKVK7q4+63SM1N95R1NbdWhscdCb+ZAJzVc\noyi3B43njTOQ5yOf+1CceWxG1bQVs5ZufpsMljq4Ui0/1lvh+wjChP4kqKOJ2qxq\n4RgqsahDYVvTH9w7jXbyLeiNdd8XM2w9U/t7y0Ff/9yi0GE44Za4rF2LN9d11TPA\nmRGunUHBcnWEvgJBQl9nJEiU0Zsnvgc/ubhPgXRR4Xq37Z0j4r7g1SgEEzwxA57d\nemyPxgcYxn/eR44/KJ4EBs+lVDR3veyJm+kXQ99b21/+jh5Xos1AnX5iItreGCc=\n-----END CERTIFICATE-----", "-----BEGIN CERTIFICATE-----\nMIICGzCCAaGgAwIBAgIQQdKd0XLq7qeAwSxs6S+HUjAKBggqhkjOPQQDAzBPMQsw\nCQYDVQQGEwJVUzEpMCcGA1UEChMgSW50ZXJuZXQgU2VjdXJpdHkgUmVzZWFyY2gg\nR3JvdXAxFTATBgNVBAMTDElTUkcgUm9vdCBYMjAeFw0yMDA5MDQwMDAwMDBaFw00\nMDA5MTcxNjAwMDBaME8xCzAJBgNVBAYTAlVTMSkwJwYDVQQKEyBJbnRlcm5ldCBT\nZWN1cml0eSBSZXNlYXJjaCBHcm91cDEVMBMGA1UEAxMMSVNSRyBSb290IFgyMHYw\nEAYHKoZIzj0CAQYFK4EEACIDYgAEzZvVn4CDCuwJSvMWSj5cz3es3mcFDR0HttwW\n+1qLFNvicWDEukWVEYmO6gbf9yoWHKS5xcUy4APgHoIYOIvXRdgKam7mAHf7AlF9\nItgKbppbd9/w+kHsOdx1ymgHDB/qo0IwQDAOBgNVHQ8BAf8EBAMCAQYwDwYDVR0T\nAQH/BAUwAwEB/zAdBgNVHQ4EFgQUfEKWrt5LSDv6kviejM9ti6lyN5UwCgYIKoZI\nzj0EAwMDaAAwZQIwe3lORlCEwkSHRhtFcP9Ymd70/aTSVaYgLXTWNLxBo1BfASdW\ntL4ndQavEi51mI38AjEAi/V3bNTIZargCyzuFJ0nN6T5U6VR5CmD1/iQMVtCnwr1\n/q4AaOeMSQ+2b1tbFfLn\n-----END CERTIFICATE-----", "-----BEGIN CERTIFICATE-----\nMIICjTCCAhSgAwIBAgIIdebfy8FoW6gwCgYIKoZIzj0EAwIwfDELMAkGA1UEBhMC\nVVMxDjAMBgNVBAgMBVRleGFzMRAwDgYDVQQHDAdIb3VzdG9uMRgwFgYDVQQKDA9T\nU0wgQ29ycG9yYXRpb24xMTAvBgNVBAMMKFNTTC5jb20gUm9vdCBDZXJ0aWZpY2F0\naW9uIEF1dGhvcml0eSBFQ0MwHhcNMTYwMjEyMTgxNDAzWhcNNDEwMjEyMTgxNDAz\nWjB8MQswCQYDVQQGEwJVUzEOMAwGA1UECAwFVGV4YXMxEDAOBgNVBAcMB0hvdXN0\nb24xGDAWBgNVBAoMD1NTTCBDb3Jwb3JhdGlvbjExMC8GA1UEAwwoU1NMLmNvbSBS\nb290IENlcnRpZmljYXRpb24gQXV0aG9yaXR5IEVDQzB2MBAGByqGSM49AgEGBSuB\nBAAiA2IABEVuqVDEpiM2nl8ojRfLliJkP9x6jh3MCLOicSS6jkm5BBtHllirLZXI\n7Z4INcgn64mMU1jrYor+8FsPazFSY0E7ic3s7LaNGdM0B9y7xgZ/wkWV7Mt/qCPg\nCemB+vNH06NjMGEwHQYDVR0OBBYEFILRhXMw5zUE044CkvvlpNHEIejNMA8GA1Ud\nEwEB/wQFMAMBAf8wHwYDVR0jBBgwFoAUgtGFczDnNQTTjgKS++Wk0cQh6M0wDgYD\nVR0PAQH/BAQDAgGGMAoGCCqGSM49BAMCA2cAMGQCMG/n61kRpGDPYbCWe+0F+S8T\nkdzt5fxQaxFGRrMcIQBiu77D5+jNB5n5DQtdcj7EqgIwH7y6C+IwJPt8bYBVCpk+\ngA0z5Wajs6O7pdWLjwkspl1+4vAHCGht0nxpbl/f5Wpl\n-----END CERTIFICATE-----", "-----BEGIN CERTIFICATE-----\nMIICCTCCAY6gAwIBAgINAgPlwGjvYxqccpBQUjAKBggqhkjOPQQDAzBHMQswCQYD\nVQQGEwJVUzEiMCAGA1UEChMZR29vZ2xlIFRydXN0IFNlcnZpY2VzIExMQzEUMBIG\nA1UEAxMLR1RTIFJvb3QgUjQwHhcNMTYwNjIyMDAwMDAwWhcNMzYwNjIyMDAwMDAw\nWjBHMQswCQYDVQQGEwJVUzEiMCAGA1UEChMZR29vZ2xlIFRydXN0IFNlcnZpY2Vz\nIExMQzEUMBIGA1UEAxMLR1RTIFJvb3QgUjQwdjAQBgcqhkjOPQIBBgUrgQQAIgNi\nAATzdHOnaItgrkO4NcWBMHtLSZ37wWHO5t5GvWvVYRg1rkDdc/eJkTBa6zzuhXyi\nQHY7qca4R9gq55KRanPpsXI5nymfopjTX15YhmUPoYRlBtHci8nHc8iMai/lxKvR\nHYqjQjBAMA4GA1UdDwEB/wQEAwIBhjAPBgNVHRMBAf8EBTADAQH/MB0GA1UdDgQW\nBBSATNbrdP9JNqPV2Py1PsVq8JQdjDAKBggqhkjOPQQDAwNpADBmAjEA6ED/g94D\n9J+uHXqnLrmvT/aDHQ4thQEd0dlq7A/Cr8deVl5c1RxYIigL9zC2L7F8AjEA8GE8\np/SgguMh1YQdc4acLa/KNJvxn7kjNuK8YAOdgLOaVsjh4rsUecrNIdSUtUlD\n-----END CERTIFICATE-----" }) ) {
                        final int next = n + 1;
                        // n only grows from 0 by one per certificate, so this check can only trip
                        // if the counter overflows int.
                        if (n < 0) {
                            ArrayUtils.throwIndexOverflow();
                            throw null;
                        }
                        final String alias = Messages.concatInt(n, "Fast-");
                        final Charset charset = kotlin.text.Charsets.UTF_8;
                        // Each PEM string is turned into UTF-8 bytes and parsed by the X.509
                        // factory; a malformed entry throws CertificateException out of execute.
                        default2.setCertificateEntry(alias, instance2.generateCertificate( new ByteArrayInputStream(((String) s).getBytes(charset))));
                        n = next;
                    }
                    return new CompositeTrustManager(b, AndroidUtil.trustManagerFor((KeyStore)default2));
                case 10:
                    final SSLContext instance = SSLContext.getInstance("TLS");
                    // Null key managers and a null random source leave those choices to the
                    // provider defaults. Only the trust decision comes from the value held in
                    // TlsDefaults.defaultTrustManager.
                    instance.init(null, new TrustManager[] { (X509TrustManager)TlsDefaults.defaultTrustManager.getValue() }, null);
                    return instance.getSocketFactory();
                case 11:
                    OkHttpBuilder a2 = new OkHttpBuilder();
                    a2.connectTimeout(8L);
                    a2.readTimeout(6L);
                    a2.writeTimeout(6L);
                    return new HttpClient(a2);
                case 12:
                    return false;
                case 13:
                    EventosCompanion companion = EventosActivity.companion;
                    // Derived from the builder of the client returned by HttpClients.getClient().
                    // Only the connect timeout is set here.
                    OkHttpBuilder eventsBuilder = HttpClients.getClient().newBuilder();
                    eventsBuilder.connectTimeout(8L);
                    return new HttpClient(eventsBuilder);
                case 14:
                    return Unit.INSTANCE;
                case 15:
                    return Unit.INSTANCE;
                case 16:

                    OkHttpBuilder builder = HttpClients.getClient().newBuilder();
                    RequestDispatcher provider = new RequestDispatcher();
                    // maxRequests is set to 48 while holding the dispatcher's monitor.
                    // configureDefaults and refresh then run on it before it is attached to the
                    // builder.
                    synchronized (provider) {
                        provider.maxRequests = 48;
                    }
                    RequestDispatcher.configureDefaults(provider, null, null, null, 7);
                    provider.refresh();
                    builder.dispatcher = provider;
                    // Adds TaggedInterceptor of type 4 to the builder's interceptor list, after
                    // whatever entries the builder already carried from the shared client.
                    builder.interceptors.add(new TaggedInterceptor((byte) 4));
                    return new HttpClient(builder);
                case 17:

                    // The size is 18 × 1024 × 1024 = 18,874,368 on low-memory devices, otherwise
                    // 64 × 1024 × 1024 = 67,108,864.
                    long maxSize = DeviceInfo.lowMemory ? 18 * 1024L * 1024L : 64 * 1024L * 1024L;
                    // The same callback instance is handed to both the SizedCache and the
                    // ImageMemoryCache wrapping it.
                    TaggedCallback callback = new TaggedCallback((byte) 7);
                    SizedCache cache = new SizedCache(maxSize, callback);
                    return new ImageMemoryCache(cache, callback);
                case 18:
                    OkHttpBuilder builder18 = new OkHttpBuilder();
                    builder18.connectTimeout(8L);
                    builder18.readTimeout(6L);
                    builder18.writeTimeout(6L);
                    return new HttpClient(builder18);
                case 19:
                    // The limit is 2 on low-memory devices and 6 otherwise. Case 23 builds an
                    // identical limiter.
                    int parallelism = DeviceInfo.lowMemory ? 2 : 6;
                    return new ConcurrencyLimiter(parallelism);

                case 20:
                    kotlinx.coroutines.CoroutineDispatcher un = Dispatchers.Default;
                    // Returns the immediate form of the main dispatcher.
                    return kotlinx.coroutines.Dispatchers.getMain().getImmediate();

                case 21:
                    return coil3.util.ServiceLoaderComponentRegistry.INSTANCE;

                case 22:
                    return  Unit.INSTANCE;

                case 23:
                    int parallelism2 = DeviceInfo.lowMemory ? 2 : 6;
                    return new ConcurrencyLimiter(parallelism2);

                case 24:
                    return coil3.network.CacheStrategy.DEFAULT;
                case 25:
                    return EmptyConfig.INSTANCE;

                case 26:
                    // Uses a fresh builder with no timeouts set. The default branch reaches this
                    // case through new ConfigProvider((byte) 26) inside each HttpFetcherFactory.
                    HttpClient httpClient = new HttpClient(new OkHttpBuilder());
                    return new HttpFetcher(httpClient);

                case 27:
                    return Unit.INSTANCE;

                case 28:
                    OkHttpBuilder builderHTTP = new OkHttpBuilder();
                    // The first client uses the default TLS socket factory and trust manager. It
                    // only serves as the base for the resolver's own client.
                    SSLSocketFactory factory = TlsDefaults.socketFactory();
                    builderHTTP.sslSocketFactory(factory, (X509TrustManager)TlsDefaults.defaultTrustManager.getValue());
                    HttpClient httpClient2 = new HttpClient(builderHTTP);
                    ResolverContext resolverContext = ResolverContext.INSTANCE;
                    TaggedFactory dnsFactory = new TaggedFactory((byte) 23);
                    UrlBuilder urlBuilder = new UrlBuilder();
                    // This is the DNS-over-HTTPS endpoint. Its host is pinned below to two literal
                    // addresses, so looking up the resolver itself needs no DNS.
                    urlBuilder.parse(null, "https://1.1.1.1/dns-query");
                    ParsedUrl dnsUrl = urlBuilder.build();
                    InetAddress address = InetAddress.getByName("1.1.1.1");
                    InetAddress address2 = InetAddress.getByName("1.0.0.1");
                    // getByName on a literal IP address parses it without a network lookup, so
                    // these calls do not block on DNS.
                    List list = ArrayUtils.toList(new InetAddress[] { address, address2 });
                    OkHttpBuilder newBuilder = httpClient2.newBuilder();
                    // dnsHosts is a new object, so this check always passes. routeDatabase is
                    // reset before the new dns is set.
                    FixedAddressDns dnsHosts = new FixedAddressDns(dnsUrl.host, list);
                    if (dnsHosts != newBuilder.dns) {
                        newBuilder.routeDatabase = null;
                    }
                    newBuilder.dns = dnsHosts;
                    // The resolver sends its queries through the client whose dns is the pinned
                    // FixedAddressDns.
                    DnsOverHttpsResolver dnsServer = new DnsOverHttpsResolver(resolverContext, new HttpClient(newBuilder), dnsUrl, dnsFactory, true);
                    // The second builder produces the returned client. It resolves names through
                    // the resolver above, wrapped in ResolverAdapter and TaggedDns. It uses the
                    // default TLS setup, follows both plain and TLS redirects, and reads within 15
                    // and writes within 30.
                    OkHttpBuilder okHttpBuilder1 = new OkHttpBuilder();
                    ArrayList interceptors = okHttpBuilder1.interceptors;
                    okHttpBuilder1.sslSocketFactory(TlsDefaults.socketFactory(), (X509TrustManager)TlsDefaults.defaultTrustManager.getValue());
                    TaggedDns taggedDns = new TaggedDns(new ResolverAdapter(dnsServer), (byte) 22);
                    // taggedDns is likewise new, so routeDatabase is always cleared here too.
                    if (taggedDns != okHttpBuilder1.dns) {
                        okHttpBuilder1.routeDatabase = null;
                    }
                    okHttpBuilder1.dns = taggedDns;
                    // HostRewriteInterceptor is added before TaggedInterceptor of type 5 and so
                    // sits ahead of it in the list.
                    interceptors.add(new HostRewriteInterceptor());
                    interceptors.add(new TaggedInterceptor((byte) 5));
                    okHttpBuilder1.followRedirects = true;
                    okHttpBuilder1.followSslRedirects = true;
                    okHttpBuilder1.readTimeout(15L);
                    okHttpBuilder1.writeTimeout(30L);
                    return new HttpClient(okHttpBuilder1);
                default:
                    // Sorts the fetchers from the service-loader registry with TaggedComparator of
                    // type 18, then adds one pair per entry. Each pair holds a new
                    // HttpFetcherFactory over a type-26 provider and the Uri class. The entries
                    // therefore decide only how many pairs are built; a registry with two fetchers
                    // yields two identical-shaped pairs.
                    List<coil3.util.FetcherServiceLoaderTarget> sorted = CollectionUtils.sortedWith((List) coil3.util.ServiceLoaderComponentRegistry.INSTANCE.getFetchers(), new TaggedComparator((byte)18));
                    ArrayList list3 = new ArrayList<kotlin.Pair>();

                    for (coil3.util.FetcherServiceLoaderTarget entry : sorted) {
                        final HttpFetcherFactory holder = new HttpFetcherFactory(new ConfigProvider(    (byte)26));

                        final kotlin.reflect.KClass classRef = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(coil3.Uri.class);
                        final kotlin.Pair obj = new kotlin.Pair(holder, classRef);
                        list3.add(obj);
                    }
                    return list3;
            }
        } catch (Throwable thrown) {
            // The original Throwable is thrown, not a wrapper. The RuntimeException return type
            // only lets this line be written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so javac demands no handler. Erasure
        // makes the cast a no-op, so the real exception type propagates.
        throw (T) thrown;
    }
}
