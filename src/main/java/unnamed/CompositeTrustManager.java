package unnamed;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.LinkedHashSet;
import java.util.Set;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a chain when either trust manager does: the platform roots first, then the bundled roots
 * (ConfigProvider kind 9), so devices with outdated system roots still reach the app's hosts.
 */
public final class CompositeTrustManager implements X509TrustManager {
    public final X509TrustManager primary;
    public final X509TrustManager secondary;

    public CompositeTrustManager(X509TrustManager primary, X509TrustManager secondary) {
        // Neither is checked for null; a null one throws on first use.
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            // A primary failure is dropped, and only the secondary's exception reaches the caller.
            primary.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            secondary.checkClientTrusted(chain, authType);
        }
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        try {
            primary.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            // The bundled roots get their turn; their failure is the one reported.
            secondary.checkServerTrusted(chain, authType);
        }
    }

    /** The issuers of both, each once. */
    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Set<X509Certificate> issuers = new LinkedHashSet<>();
        // The set drops duplicates by equals and keeps the primary's issuers first.
        for (X509Certificate issuer : primary.getAcceptedIssuers()) {
            issuers.add(issuer);
        }
        for (X509Certificate issuer : secondary.getAcceptedIssuers()) {
            issuers.add(issuer);
        }
        return issuers.toArray(new X509Certificate[0]);
    }
}
