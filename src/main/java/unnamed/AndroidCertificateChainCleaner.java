/*
 * Cleans a server's certificate chain by handing it to the platform's X509TrustManagerExtensions,
 * which verifies it for the hostname and returns the chain it trusts. A failed check surfaces as
 * an SSLPeerUnverifiedException, thrown unchecked. Equality and hashing depend only on the
 * identity of the wrapped trust manager.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;

public final class AndroidCertificateChainCleaner extends CertificateChainCleaner {
    public final X509TrustManagerExtensions extensions;
    public final X509TrustManager trustManager;

    /**
     * Both objects are stored as given. The extensions object does the checking, while the trust
     * manager only decides equality and hashing.
     */
    public AndroidCertificateChainCleaner(X509TrustManager x509TrustManager, X509TrustManagerExtensions x509TrustManagerExtensions) {
        this.trustManager = x509TrustManager;
        this.extensions = x509TrustManagerExtensions;
    }

    @Override
    public final List cleanChain(String hostname, List chain) {
        // toArray with a zero-length typed array makes the list allocate an X509Certificate[] of
        // the right size.
        X509Certificate[] x509CertificateArr = (X509Certificate[]) chain.toArray(new X509Certificate[0]);
        try {
            // The auth type is always passed as RSA. The returned list is the chain the platform
            // built, which can differ from the input list.
            return this.extensions.checkServerTrusted(x509CertificateArr, "RSA", hostname);
        } catch (CertificateException e) {
            SSLPeerUnverifiedException sSLPeerUnverifiedException = new SSLPeerUnverifiedException(e.getMessage());
            // initCause keeps the original CertificateException reachable as the cause, next to
            // its copied message.
            sSLPeerUnverifiedException.initCause(e);
            throw sneakyThrow(sSLPeerUnverifiedException);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        // Trust managers are compared by reference, so two cleaners over equal but distinct
        // managers are unequal; the extensions object plays no part.
        return (obj instanceof AndroidCertificateChainCleaner) && ((AndroidCertificateChainCleaner) obj).trustManager == this.trustManager;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the reference comparison in equals.
        return System.identityHashCode(this.trustManager);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause;
        // the erased cast has no effect at run time and the original exception propagates. The
        // return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
