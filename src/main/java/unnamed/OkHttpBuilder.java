package unnamed;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;
import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.internal.connection.RouteDatabase;

/**
 * OkHttpClient.Builder look-alike: timeouts in seconds, and the interceptor list and redirect flags
 * as fields, applied to the real builder when the client is made.
 */
public final class OkHttpBuilder {
    private final OkHttpClient.Builder real;
    public final ArrayList interceptors = new ArrayList();
    public boolean followRedirects;
    public boolean followSslRedirects;
    /** The client's DNS; setting another one should also clear routeDatabase, as OkHttp's dns() does. */
    public Dns dns;
    /** Route failures remembered by the client; null lets the client start a fresh one. */
    public RouteDatabase routeDatabase;
    /** The request dispatcher, or null to keep the real builder's. */
    public RequestDispatcher dispatcher;

    public OkHttpBuilder() {
        this(new OkHttpClient.Builder());
    }

    OkHttpBuilder(OkHttpClient.Builder real) {
        this.real = real;
        // Interceptors move into the field list, and the real builder's list is emptied, so
        // build() does not add them twice.
        this.interceptors.addAll(real.interceptors());
        real.interceptors().clear();
        // A throwaway client is built only to read the real builder's redirect defaults.
        OkHttpClient defaults = real.build();
        this.followRedirects = defaults.followRedirects();
        this.followSslRedirects = defaults.followSslRedirects();
        // Read from OkHttp's internal accessors, so build() writes the same objects back when the
        // fields are unchanged.
        this.dns = real.getDns$okhttp();
        this.routeDatabase = real.getRouteDatabase$okhttp();
    }

    public OkHttpBuilder connectTimeout(long seconds) {
        real.connectTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public OkHttpBuilder readTimeout(long seconds) {
        real.readTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public OkHttpBuilder writeTimeout(long seconds) {
        real.writeTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    /** The whole call's timeout. */
    public OkHttpBuilder timeout(long seconds) {
        real.callTimeout(seconds, TimeUnit.SECONDS);
        return this;
    }

    public OkHttpBuilder sslSocketFactory(SSLSocketFactory factory, X509TrustManager trustManager) {
        real.sslSocketFactory(factory, trustManager);
        return this;
    }

    OkHttpClient build() {
        // Cleared first, so a second build() does not stack the same interceptors again.
        real.interceptors().clear();
        for (Object interceptor : interceptors) {
            // RequestInterceptor entries are wrapped in an adapter. Any other entry must be an
            // OkHttp Interceptor, or the cast throws.
            real.addInterceptor(interceptor instanceof RequestInterceptor
                    ? new InterceptorChain.Adapter((RequestInterceptor) interceptor) : (Interceptor) interceptor);
        }
        if (dispatcher != null) {
            real.dispatcher(dispatcher.real);
        }
        // Written back on every build, so changes made to these fields after construction take
        // effect.
        real.dns(dns);
        real.setRouteDatabase$okhttp(routeDatabase);
        return real.followRedirects(followRedirects).followSslRedirects(followSslRedirects).build();
    }
}
