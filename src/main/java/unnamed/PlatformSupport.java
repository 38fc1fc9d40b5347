package unnamed;

import android.net.http.X509TrustManagerExtensions;
import android.util.Log;

import java.security.cert.Certificate;
import java.util.List;

import javax.net.ssl.X509TrustManager;

/**
 * OkHttp's Android Platform as the client and pool copies use it: the certificate chain
 * cleaner for a trust manager, and the warning for a leaked connection.
 */
public final class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    private PlatformSupport() {
    }

    /**
     * The platform's own chain building (X509TrustManagerExtensions) when the trust manager
     * supports it, else OkHttp's cleaner that builds the chain from the trust manager's roots.
     */
    public CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        try {
            // X509TrustManagerExtensions throws IllegalArgumentException for a trust manager it
            // cannot use, which selects the fallback below.
            return new AndroidCertificateChainCleaner(trustManager, new X509TrustManagerExtensions(trustManager));
        } catch (IllegalArgumentException notSupported) {
            // The fallback cleaner is built only in this path.
            final okhttp3.internal.tls.CertificateChainCleaner basic =
                    okhttp3.internal.tls.CertificateChainCleaner.Companion.get(trustManager);
            return new CertificateChainCleaner() {
                @Override
                @SuppressWarnings("unchecked")
                public List cleanChain(String hostname, List chain) {
                    try {
                        // The argument order of clean is (chain, hostname), the reverse of
                        // cleanChain.
                        return basic.clean((List<Certificate>) chain, hostname);
                    } catch (javax.net.ssl.SSLPeerUnverifiedException e) {
                        // SSLPeerUnverifiedException is checked and cleanChain declares none. It
                        // is rethrown unchanged, so callers still receive the original exception
                        // type.
                        throw sneakyThrow(e);
                    }
                }
            };
        }
    }

    /**
     * Warns that a connection was leaked. {@code stackTrace} is the Throwable recorded where the
     * call was made, or null when that was not recorded.
     */
    public void logCloseableLeak(String message, Object stackTrace) {
        // With no recorded trace, the message tells the user how to get one; Log.w accepts a null
        // throwable.
        if (stackTrace == null) {
            message += " To see where this was allocated, set the OkHttpClient logger level to FINE:"
                    + " Logger.getLogger(OkHttpClient.class.getName()).setLevel(Level.FINE);";
        }
        Log.w("OkHttp", message, (Throwable) stackTrace);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
