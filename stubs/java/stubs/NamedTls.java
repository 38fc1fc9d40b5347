/*
 * Builds a TLS server context whose engines wrap the JDK's engines and look at the first record of
 * each handshake for the ClientHello's server_name, storing that name in ASKED under the wrapped
 * engine. When the JDK's engine later asks Keys for an alias, Keys looks the name up there. It
 * answers with the given server certificate for a known name, or else makes an EC certificate for
 * that name signed by the CA. Every other SSLEngine call goes straight to the wrapped engine.
 */
package stubs;

import java.net.Socket;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiFunction;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLContextSpi;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.SSLEngineResult;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLServerSocketFactory;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSessionContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509ExtendedKeyManager;
import javax.net.ssl.X509KeyManager;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The stand-in's TLS server context: the stand-in certificate for the names it holds, and for any other name a client
 * asks for (SNI) a certificate made in memory for that name, signed by the test CA. The JDK's TLS server here ignores
 * the client's server_name (-Djdk.tls.server.disableExtensions=server_name, so that names with '_' pass), so each
 * engine reads the name from the ClientHello itself before the JDK's engine sees it. A name is kept only in memory,
 * for its engine's handshake and its certificate, and never printed or written.
 */
final class NamedTls {
    /** The name each engine's client asked for, by the JDK's engine (the one the key manager is handed). */
    private static final Map<SSLEngine, String> ASKED = Collections.synchronizedMap(new WeakHashMap<>());

    private NamedTls() {
    }

    static SSLContext context(HeldCertificate ca, HeldCertificate server, Set<String> known) throws Exception {
        SSLContext real = SSLContext.getInstance("TLS");
        real.init(new KeyManager[] {new Keys(ca, new HandshakeCertificates.Builder().heldCertificate(server).build().keyManager(), known)},
                null, null);
        return new SSLContext(new SSLContextSpi() {
            // Unlike SSLContext.init, this ignores the key managers, trust managers and random it
            // is given, since context has already set them up.
            @Override protected void engineInit(KeyManager[] km, TrustManager[] tm, SecureRandom random) {
            }
            @Override protected SSLSocketFactory engineGetSocketFactory() {
                return real.getSocketFactory();
            }
            @Override protected SSLServerSocketFactory engineGetServerSocketFactory() {
                return real.getServerSocketFactory();
            }
            @Override protected SSLEngine engineCreateSSLEngine() {
                return new Engine(real.createSSLEngine());
            }
            @Override protected SSLEngine engineCreateSSLEngine(String host, int port) {
                return new Engine(real.createSSLEngine(host, port));
            }
            @Override protected SSLSessionContext engineGetServerSessionContext() {
                return real.getServerSessionContext();
            }
            @Override protected SSLSessionContext engineGetClientSessionContext() {
                return real.getClientSessionContext();
            }
            @Override protected SSLParameters engineGetDefaultSSLParameters() {
                return real.getDefaultSSLParameters();
            }
            @Override protected SSLParameters engineGetSupportedSSLParameters() {
                return real.getSupportedSSLParameters();
            }
        }, real.getProvider(), real.getProtocol()) {
        };
    }

    /** The host_name of a TLS ClientHello record at the buffer's position; null when it has none or is incomplete. */
    static String serverName(ByteBuffer b) {
        try {
            if (b.get() != 22) return null; // a handshake record
            skip(b, 2); // its version
            int size = b.getShort() & 0xffff;
            // Limiting the slice to the record's length makes a read past the record throw, and
            // the catch below turns that into null.
            ByteBuffer h = b.slice().limit(size);
            if (h.get() != 1) return null; // a ClientHello
            skip(h, 3 + 2 + 32); // its length, version and random
            skip(h, h.get() & 0xff); // session id
            skip(h, h.getShort() & 0xffff); // cipher suites
            skip(h, h.get() & 0xff); // compression methods
            int end = (h.getShort() & 0xffff) + h.position();
            while (h.position() < end) {
                int type = h.getShort() & 0xffff;
                int length = h.getShort() & 0xffff;
                if (type != 0) { // not server_name
                    skip(h, length);
                    continue;
                }
                h.getShort(); // the list's length
                if (h.get() != 0) return null; // not a host_name
                byte[] name = new byte[h.getShort() & 0xffff];
                h.get(name);
                return new String(name, StandardCharsets.US_ASCII);
            }
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            // not a whole ClientHello
        }
        return null;
    }

    private static void skip(ByteBuffer b, int count) {
        b.position(b.position() + count);
    }

    /** The JDK's engine, reading the name the client asks for from its first record before handing it on. */
    static final class Engine extends SSLEngine {
        private final SSLEngine real;
        private boolean read;

        Engine(SSLEngine real) {
            super(real.getPeerHost(), real.getPeerPort());
            this.real = real;
        }

        @Override public SSLEngineResult unwrap(ByteBuffer src, ByteBuffer[] dsts, int offset, int length) throws SSLException {
            int at = src.position();
            // The name is read only once the whole first record is buffered, which takes its
            // 5-byte header plus the length stored at offset 3. Until then read stays false, so a
            // later call tries again.
            if (!read && src.remaining() >= 5 && src.remaining() >= 5 + (src.getShort(at + 3) & 0xffff)) {
                read = true;
                String name = serverName(src.duplicate());
                if (name != null) ASKED.put(real, name);
            }
            return real.unwrap(src, dsts, offset, length);
        }

        @Override public SSLEngineResult wrap(ByteBuffer[] srcs, int offset, int length, ByteBuffer dst) throws SSLException {
            return real.wrap(srcs, offset, length, dst);
        }

        @Override public Runnable getDelegatedTask() {
            return real.getDelegatedTask();
        }

        @Override public void closeInbound() throws SSLException {
            real.closeInbound();
        }

        @Override public boolean isInboundDone() {
            return real.isInboundDone();
        }

        @Override public void closeOutbound() {
            real.closeOutbound();
        }

        @Override public boolean isOutboundDone() {
            return real.isOutboundDone();
        }

        @Override public String[] getSupportedCipherSuites() {
            return real.getSupportedCipherSuites();
        }

        @Override public String[] getEnabledCipherSuites() {
            return real.getEnabledCipherSuites();
        }

        @Override public void setEnabledCipherSuites(String[] suites) {
            real.setEnabledCipherSuites(suites);
        }

        @Override public String[] getSupportedProtocols() {
            return real.getSupportedProtocols();
        }

        @Override public String[] getEnabledProtocols() {
            return real.getEnabledProtocols();
        }

        @Override public void setEnabledProtocols(String[] protocols) {
            real.setEnabledProtocols(protocols);
        }

        @Override public SSLSession getSession() {
            return real.getSession();
        }

        @Override public SSLSession getHandshakeSession() {
            return real.getHandshakeSession();
        }

        @Override public void beginHandshake() throws SSLException {
            real.beginHandshake();
        }

        @Override public SSLEngineResult.HandshakeStatus getHandshakeStatus() {
            return real.getHandshakeStatus();
        }

        @Override public void setUseClientMode(boolean mode) {
            real.setUseClientMode(mode);
        }

        @Override public boolean getUseClientMode() {
            return real.getUseClientMode();
        }

        @Override public void setNeedClientAuth(boolean need) {
            real.setNeedClientAuth(need);
        }

        @Override public boolean getNeedClientAuth() {
            return real.getNeedClientAuth();
        }

        @Override public void setWantClientAuth(boolean want) {
            real.setWantClientAuth(want);
        }

        @Override public boolean getWantClientAuth() {
            return real.getWantClientAuth();
        }

        @Override public void setEnableSessionCreation(boolean flag) {
            real.setEnableSessionCreation(flag);
        }

        @Override public boolean getEnableSessionCreation() {
            return real.getEnableSessionCreation();
        }

        @Override public SSLParameters getSSLParameters() {
            return real.getSSLParameters();
        }

        @Override public void setSSLParameters(SSLParameters params) {
            real.setSSLParameters(params);
        }

        @Override public String getApplicationProtocol() {
            return real.getApplicationProtocol();
        }

        @Override public String getHandshakeApplicationProtocol() {
            return real.getHandshakeApplicationProtocol();
        }

        @Override public void setHandshakeApplicationProtocolSelector(BiFunction<SSLEngine, java.util.List<String>, String> selector) {
            real.setHandshakeApplicationProtocolSelector(selector);
        }

        @Override public BiFunction<SSLEngine, java.util.List<String>, String> getHandshakeApplicationProtocolSelector() {
            return real.getHandshakeApplicationProtocolSelector();
        }
    }

    /** The stand-in certificate's keys, or for a name it doesn't hold a certificate made for that name (EC keys). */
    static final class Keys extends X509ExtendedKeyManager {
        private final HeldCertificate ca;
        private final X509KeyManager standIn;
        private final Set<String> known;
        private final AtomicLong made = new AtomicLong();
        /** The certificates made, by alias ("named-N"), the last few only. */
        private final Map<String, HeldCertificate> certificates = Collections.synchronizedMap(new LinkedHashMap<>() {
            @Override protected boolean removeEldestEntry(Map.Entry<String, HeldCertificate> eldest) {
                return size() > 16;
            }
        });

        Keys(HeldCertificate ca, X509KeyManager standIn, Set<String> known) {
            this.ca = ca;
            this.standIn = standIn;
            this.known = known;
        }

        @Override public String chooseEngineServerAlias(String keyType, Principal[] issuers, SSLEngine engine) {
            String name = ASKED.get(engine);
            if (name == null || known.contains(name.toLowerCase(Locale.ROOT)) || !"EC".equals(keyType)) {
                return standIn.chooseServerAlias(keyType, issuers, null);
            }
            String alias = "named-" + made.incrementAndGet();
            // Each handshake with an unknown name makes a new certificate. Only the 16 most recent
            // are kept, so an alias older than that falls back to the given key manager.
            certificates.put(alias, new HeldCertificate.Builder().signedBy(ca).addSubjectAlternativeName(name).build());
            return alias;
        }

        @Override public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
            return standIn.chooseServerAlias(keyType, issuers, socket);
        }

        @Override public X509Certificate[] getCertificateChain(String alias) {
            HeldCertificate c = certificates.get(alias);
            // The chain for a made certificate holds only that certificate, without the CA.
            return c != null ? new X509Certificate[] {c.certificate()} : standIn.getCertificateChain(alias);
        }

        @Override public PrivateKey getPrivateKey(String alias) {
            HeldCertificate c = certificates.get(alias);
            return c != null ? c.keyPair().getPrivate() : standIn.getPrivateKey(alias);
        }

        @Override public String[] getServerAliases(String keyType, Principal[] issuers) {
            return standIn.getServerAliases(keyType, issuers);
        }

        @Override public String[] getClientAliases(String keyType, Principal[] issuers) {
            // This manager serves only the server side, so it offers no client aliases.
            return null;
        }

        @Override public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
            return null;
        }
    }
}
