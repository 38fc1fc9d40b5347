package unnamed;

import java.util.List;

/**
 * OkHttp CertificateChainCleaner look-alike: turns the chain a server sent into the verified
 * chain from the server certificate up to a trusted root.
 */
public abstract class CertificateChainCleaner {

    /** The cleaned chain for {@code hostname}; throws SSLPeerUnverifiedException if it fails. */
    public abstract List cleanChain(String hostname, List chain);
}
