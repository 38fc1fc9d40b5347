/*
 * Lets the TLS layer use Conscrypt for ALPN and session tickets when that provider is present and
 * usable, checking availability once at class load and touching only sockets Conscrypt owns.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class ConscryptSocketAdapter implements SocketAdapter {
    public static final DefaultSocketAdapter fallback = new DefaultSocketAdapter();
    public static final boolean CONSCRYPT_AVAILABLE;

    static {
        boolean available;
        try {
            // Probes for the library without initializing it; if it is absent, the catch gives
            // false instead of failing class loading.
            Class.forName("org.conscrypt.Conscrypt$Version", false, Platform.class.getClassLoader());
            available = Conscrypt.isAvailable() && Platform.isSupportedVersion();
        } catch (NoClassDefFoundError | ClassNotFoundException e) {
            available = false;
        }
        CONSCRYPT_AVAILABLE = available;
    }

    @Override
    public final String selectedProtocol(SSLSocket sslSocket) {
        return isConscrypt(sslSocket) ? Conscrypt.getApplicationProtocol(sslSocket) : null;
    }

    @Override
    public final boolean isConscrypt(SSLSocket sslSocket) {
        return Conscrypt.isConscrypt(sslSocket);
    }

    @Override
    public final void configureSocket(SSLSocket sslSocket, String hostName, List list, SocketContext socketContext) {
        if (isConscrypt(sslSocket)) {
            Conscrypt.setUseSessionTickets(sslSocket, true);
            // Converts the protocol list to ALPN names first; sockets from other providers get
            // neither tickets nor protocols.
            Object[] array = ProtocolUtils.alpnProtocolNames(list).toArray(new String[0]);
            Conscrypt.setApplicationProtocols(sslSocket, (String[]) array);
        }
    }

    @Override // unnamed.SocketAdapter
    public final boolean isSupported() {
        return CONSCRYPT_AVAILABLE;
    }
}
