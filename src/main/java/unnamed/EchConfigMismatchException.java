package unnamed;

import javax.net.ssl.SSLHandshakeException;

/**
 * Android's android.net.ssl.EchConfigMismatchException (API 36), which the SDK the app builds
 * against does not have yet: a TLS handshake that failed because the server rejected the
 * Encrypted Client Hello configuration the client offered.
 */
public class EchConfigMismatchException extends SSLHandshakeException {
    /**
     * Code that catches SSLHandshakeException also catches this; reason becomes the message.
     */
    public EchConfigMismatchException(String reason) {
        super(reason);
    }
}
