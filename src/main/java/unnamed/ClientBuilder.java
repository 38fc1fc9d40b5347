/*
 * Holds mutable settings for building an HTTP client, with defaults set in the constructor:
 * redirects and retries on, no authentication or cookies, the system DNS and socket factory, and
 * the shared protocol and connection-spec lists. Timeouts go through TimeZoneUtil.checkDuration.
 * TLS is set as a socket factory and trust manager pair, which also rebuilds the certificate chain
 * cleaner and can drop the certificate cache. Fields are public and unsynchronized, so callers may
 * change any of them directly.
 */
package unnamed;

import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.CookieJar;
import okhttp3.Dns;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.tls.OkHostnameVerifier;

public final class ClientBuilder {
    public Authenticator authenticator;
    public CertificateChainCleaner certificateChainCleaner;
    public ControllerHolder certificateCache;
    public CertificatePinner certificatePinner;
    public int callTimeout;
    public int connectTimeout;
    public RouteDatabase connectionPool;
    public List connectionSpecs;
    public Require eventListenerFactory;
    public Authenticator proxyAuthenticatorCopy;
    public Dns dns;
    /**
     * Each builder starts with its own dispatcher.
     */
    public RequestDispatcher dispatcher = new RequestDispatcher();
    public Cache cache;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public boolean retryOnConnectionFailure;
    public final ArrayList interceptors;
    public short maxWebSocketMessageSize;
    public char minWebSocketMessageToCompress;
    public final ArrayList networkInterceptors;
    public CookieJar cookieJar;
    public ProxySelector proxySelector;
    public short pingInterval;
    public int readTimeout;
    public HostnameVerifier hostnameVerifier;
    public SocketFactory socketFactory;
    public SSLSocketFactory sslSocketFactory;
    public boolean followRedirectsUnused;
    public List protocols;
    public X509TrustManager trustManager;

    public ClientBuilder() {
        this.eventListenerFactory = new Require();
        this.retryOnConnectionFailure = true;
        this.followRedirects = true;
        Authenticator authenticator = Authenticator.NONE;
        this.authenticator = authenticator;
        this.followSslRedirects = true;
        this.followRedirectsUnused = true;
        this.cookieJar = CookieJar.NO_COOKIES;
        this.dns = Dns.SYSTEM;
        // proxyAuthenticatorCopy shares NONE with authenticator; cookies are off until a jar is
        // set.
        this.proxyAuthenticatorCopy = authenticator;
        // Interceptor lists are created per builder, so adding to them does not affect other
        // builders.
        this.interceptors = new ArrayList();
        this.networkInterceptors = new ArrayList();
        SocketFactory socketFactory = SocketFactory.getDefault();
        this.socketFactory = socketFactory;
        // protocols and connectionSpecs refer to HttpClient's shared lists rather than copies of
        // them.
        this.protocols = HttpClient.PROTOCOLS;
        this.connectionSpecs = HttpClient.CONNECTION_SPECS;
        // Hostname checks default to OkHttp's verifier and pinning to the default pinner.
        this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
        this.certificatePinner = CertificatePinner.DEFAULT;
        // Connect and read timeouts default to 10000, while callTimeout keeps the int default of
        // 0.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.pingInterval = 10000;
        // 60000 fits in a char, whose range is 0 to 65535, and 10000 and 1024 both fit in a short.
        this.minWebSocketMessageToCompress = (char) 60000;
        this.maxWebSocketMessageSize = 1024;
    }

    public final void setCallTimeout(long seconds) {
        // The argument is passed through TimeZoneUtil.checkDuration and only the int it returns is
        // stored, so any range check happens there.
        int checkDuration = TimeZoneUtil.checkDuration(seconds);
        this.callTimeout = checkDuration;
    }

    public final void setConnectTimeout(long seconds) {
        int checkDuration = TimeZoneUtil.checkDuration(seconds);
        this.connectTimeout = checkDuration;
    }

    public final void setReadTimeout(long seconds) {
        int checkDuration = TimeZoneUtil.checkDuration(seconds);
        this.readTimeout = checkDuration;
    }

    public final void setSslSocketFactory(SSLSocketFactory sslSocketFactory, X509TrustManager trustManager) {
        // equals is called on the arguments, so both must be non-null. On the first call the
        // stored factory is null, so the cache is cleared then. Later calls keep it only when both
        // the factory and the trust manager equal the stored ones.
        if (!sslSocketFactory.equals(this.sslSocketFactory) || !trustManager.equals(this.trustManager)) {
            this.certificateCache = null;
        }
        this.sslSocketFactory = sslSocketFactory;
        // The cleaner is rebuilt on every call, even when nothing changed, from the platform
        // support for this trust manager.
        this.certificateChainCleaner = PlatformSupport.INSTANCE.buildCertificateChainCleaner(trustManager);
        this.trustManager = trustManager;
    }
}
