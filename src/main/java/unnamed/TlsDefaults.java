package unnamed;

import javax.net.ssl.SSLSocketFactory;

/**
 * The app's TLS settings, each made once on first use: the trust manager that adds the bundled
 * roots to the system ones (ConfigProvider kind 9) and the socket factory that uses it (kind 10).
 */
public final class TlsDefaults {
    /**
     * Built only on first use, through the wrapped ConfigProvider of kind 9.
     */
    public static final Logger defaultTrustManager = new Logger(new ConfigProvider((byte) 9));
    private static final Logger SOCKET_FACTORY = new Logger(new ConfigProvider((byte) 10));

    private TlsDefaults() {
    }

    public static SSLSocketFactory socketFactory() {
        // The cast relies on kind 10 yielding the socket factory. The first call builds it.
        return (SSLSocketFactory) SOCKET_FACTORY.getValue();
    }
}
