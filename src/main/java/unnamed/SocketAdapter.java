package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * OkHttp SocketAdapter look-alike: applies TLS extensions (session tickets, ALPN) to sockets of
 * one TLS provider and reads back the negotiated protocol.
 */
public interface SocketAdapter {
    /** True when this adapter's provider is present on this device. */
    boolean isSupported();

    /** True when {@code sslSocket} belongs to this adapter's provider (okhttp matchesSocket). */
    boolean isConscrypt(SSLSocket sslSocket);

    /** The ALPN protocol the handshake selected, or null. */
    String selectedProtocol(SSLSocket sslSocket);

    /** Sets SNI/session tickets and the ALPN {@code protocols} before the handshake. */
    void configureSocket(SSLSocket sslSocket, String hostName, List protocols, SocketContext echConfig);
}
