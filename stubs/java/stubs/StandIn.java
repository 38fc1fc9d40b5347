package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import javax.net.ssl.SSLContext;
import okhttp3.tls.HeldCertificate;

/**
 * Stand-in for every outside server the app calls by a fixed name: one program, HTTPS on 127.0.0.1:443 and HTTP
 * on 127.0.0.1:80, that hands each request to the stand-in for its Host header (AccountStore, ListHost, Tmdb, Guide, Updates, Sports),
 * and a request for any other host to StreamAddons. start(dir) makes a test CA and a server certificate naming every
 * host (NamedTls makes one for another name a client asks for), writes dir/ca.p12 (a PKCS12 trust store holding only
 * the CA, password "changeit"), then serves. Data comes from -Dstandin.data (default stubs/data).
 * startOnce(dir) is for the surefire RunListener; main(dir [, data]) runs it as its own process.
 */
public final class StandIn {
    /** Fixed hosts of the app that no stand-in serves yet: they resolve here and answer 404. */
    public static final String[] UNSERVED = {"rdcanais.org"};
    public static final String PASSWORD = "changeit";

    public static synchronized Path startOnce(Path dir) throws Exception {
        if (System.getProperties().get("standin.started") == null) { // JVM-wide flag: each sandbox has its own copy of this class
            start(dir);
            System.getProperties().put("standin.started", "yes");
        }
        return dir.resolve("ca.p12");
    }

    public static HttpServer[] start(Path dir) throws Exception {
        long t0 = System.nanoTime();
        Path data = Paths.get(System.getProperty("standin.data", "stubs/data")).toAbsolutePath();
        Map<String, HttpHandler> byHost = new LinkedHashMap<>();
        AccountStore accounts = new AccountStore();
        for (String h : AccountStore.HOSTS) byHost.put(h, accounts);
        ListHost lists = new ListHost(data);
        for (String h : ListHost.HOSTS) byHost.put(h, lists);
        Tmdb tmdb = new Tmdb(data.resolve("tmdb.json"));
        for (String h : Tmdb.HOSTS) byHost.put(h, tmdb);
        Guide guide = new Guide(data.resolve("guide.txt"));
        for (String h : Guide.HOSTS) byHost.put(h, guide);
        Updates updates = new Updates(data);
        for (String h : Updates.HOSTS) byHost.put(h, updates);
        PlayerPages pages = new PlayerPages();
        for (String h : PlayerPages.HOSTS) byHost.put(h, pages);
        byHost.put(DnsOverHttps.HOST, new DnsOverHttps());
        Sports sports = new Sports(data.resolve("sports.txt"), lists);
        for (String h : Sports.HOSTS) byHost.put(h, sports);
        byHost.put(Sports.EVENTS_HOST, sports);
        Subtitles subtitles = new Subtitles(data.resolve("legendas.txt"));
        for (String h : Subtitles.HOSTS) byHost.put(h, subtitles);
        StreamAddons addons = new StreamAddons(data.resolve("addons.txt"));
        List<String> names = new ArrayList<>(byHost.keySet());
        names.addAll(List.of(UNSERVED));
        names.add("firebaseio.com"); // where the app's client connects for a name with '_' (HostRewriteInterceptor)

        Files.createDirectories(dir);
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0).commonName("stand-in test CA").build();
        HeldCertificate.Builder b = new HeldCertificate.Builder().signedBy(ca).commonName(names.get(0))
                .addSubjectAlternativeName("localhost").addSubjectAlternativeName("127.0.0.1");
        for (String h : names) b.addSubjectAlternativeName(h);
        HeldCertificate server = b.build();

        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stand-in-ca", ca.certificate());
        Path tmp = Files.createTempFile(dir, "ca", ".tmp");
        try (OutputStream out = Files.newOutputStream(tmp)) {
            trust.store(out, PASSWORD.toCharArray());
        }
        Files.move(tmp, dir.resolve("ca.p12"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);

        // TLS of the first provider now. From StandInListener (before Robolectric puts Conscrypt first) that is SunJSSE,
        // and createSSLEngine() initialises its sun.security.ssl.NamedGroup at once: left until a handshake with Conscrypt
        // first, NamedGroup.<clinit> throws (Conscrypt's EC AlgorithmParameters reject binary curves) and every
        // connection is reset. Inside a Conscrypt-first sandbox this is Conscrypt's TLS, which serves fine.
        // Two JSSE settings, read once when JSSE first configures itself (so set here, and best also on the command line):
        // - the JDK's TLS server rejects a client's server_name holding an underscore (PROJECT_ID-default-rtdb…), which
        //   Conscrypt and curl send: it must ignore that extension (one certificate serves every name anyway);
        // - once Conscrypt is the first provider, the JDK's x25519/x448 key exchange fails (Conscrypt's XDH keys are not
        //   the JDK's): offer the NIST curves only; a client that led with x25519 is asked again for secp256r1.
        if (System.getProperty("jdk.tls.server.disableExtensions") == null) {
            System.setProperty("jdk.tls.server.disableExtensions", "server_name");
        }
        if (System.getProperty("jdk.tls.namedGroups") == null) {
            System.setProperty("jdk.tls.namedGroups", "secp256r1,secp384r1,secp521r1");
        }
        Set<String> known = new HashSet<>(List.of("localhost", "127.0.0.1"));
        for (String h : names) known.add(h.toLowerCase(Locale.ROOT));
        SSLContext ssl = NamedTls.context(ca, server, known);
        ssl.createSSLEngine();
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        HttpHandler dispatch = ex -> dispatch(ex, byHost, addons);
        for (HttpServer s : new HttpServer[] {https, http}) {
            s.createContext("/", dispatch);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            }));
            s.start();
        }
        System.out.printf("stand-in up on 127.0.0.1:443 and :80 in %d ms, trust store %s, data %s%n",
                (System.nanoTime() - t0) / 1_000_000, dir.resolve("ca.p12"), data);
        return new HttpServer[] {https, http};
    }

    /** The request's host name: the Host header without its port, lower-cased. */
    static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        if (h == null) return "";
        h = h.trim().toLowerCase(Locale.ROOT);
        int colon = h.lastIndexOf(':');
        return colon > 0 && h.indexOf(']') < colon ? h.substring(0, colon) : h;
    }

    private static void dispatch(HttpExchange ex, Map<String, HttpHandler> byHost, StreamAddons addons) throws IOException {
        String host = host(ex);
        HttpHandler h = byHost.getOrDefault(host, addons);
        try {
            h.handle(ex);
        } catch (RuntimeException | IOException e) {
            if (ex.getResponseCode() < 0) Http.text(ex, 500, "stand-in error: " + e);
            else ex.close();
        }
        if (Boolean.getBoolean("standin.log")) {
            System.err.printf("stand-in %s %s -> %d%n", ex.getRequestMethod(), h == addons ? StreamAddons.shown(ex) // no host, no base path
                    : host + ex.getRequestURI(), ex.getResponseCode());
        }
    }

    /** Runs the stand-ins as a process: args are the folder for ca.p12 (default target/standin) and the data folder. */
    public static void main(String[] args) throws Exception {
        if (args.length > 1) System.setProperty("standin.data", args[1]);
        start(Paths.get(args.length > 0 ? args[0] : "target/standin").toAbsolutePath());
        Thread.currentThread().join(); // server threads keep serving until the process is killed
    }
}
