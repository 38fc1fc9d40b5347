package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Dns;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * DNS over HTTPS (RFC 8484), as OkHttp's DnsOverHttps: each lookup asks the resolver at url for the
 * A and AAAA records of the host, over the given client.
 *
 * <p>The system property {@value #URL_PROPERTY}, when set, replaces url (and the client then finds
 * that host with the system resolver, not the fixed addresses), so runs and tests point the
 * resolver at this machine instead of the public one the app names.
 */
public final class DnsOverHttpsResolver implements Dns {
    public static final String URL_PROPERTY = "zenlara.doh.url";
    public static final DnsResolverCompanion companion = new DnsResolverCompanion();

    public final ResolverContext codec;
    public final OkHttpClient client;
    public final HttpUrl url;
    public final TaggedFactory requestFactory;
    public final boolean post;

    public DnsOverHttpsResolver(ResolverContext codec, HttpClient client, ParsedUrl url, TaggedFactory requestFactory, boolean post) {
        // Read once, at construction; setting the property later leaves this resolver unchanged.
        String override = System.getProperty(URL_PROPERTY);
        this.codec = codec;
        // With an override, the client finds the resolver's own host through the system resolver
        // instead of its configured DNS.
        this.client = override == null ? client.real : client.real.newBuilder().dns(Dns.SYSTEM).build();
        this.url = override == null ? url.real : HttpUrl.get(override);
        this.requestFactory = requestFactory;
        this.post = post;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        List<InetAddress> result = new ArrayList<>();
        List<Exception> failures = new ArrayList<>();
        // Both record types are always asked, so a failed A query does not lose the AAAA
        // addresses, and the reverse.
        for (int type : new int[] {ResolverContext.TYPE_A, ResolverContext.TYPE_AAAA}) {
            try {
                result.addAll(query(hostname, type));
            } catch (IOException | RuntimeException e) {
                failures.add(e);
            }
        }
        // Any address is enough: a failure of the other record type is then dropped.
        if (!result.isEmpty()) {
            return result;
        }
        // No address and no failure means the host has no A or AAAA records.
        if (failures.isEmpty()) {
            throw new UnknownHostException(hostname);
        }
        Exception first = failures.get(0);
        // An UnknownHostException from a query is rethrown as it is; any other first failure
        // becomes the cause of a new one.
        if (first instanceof UnknownHostException) {
            throw (UnknownHostException) first;
        }
        UnknownHostException failure = new UnknownHostException(hostname);
        failure.initCause(first);
        // Each failure from the second on is attached as suppressed, so none is lost.
        for (int i = 1; i < failures.size(); i++) {
            failure.addSuppressed(failures.get(i));
        }
        throw failure;
    }

    private List<InetAddress> query(String hostname, int type) throws IOException {
        // try-with-resources closes the response, and with it the body, on every path.
        try (Response response = client.newCall(requestFactory.create(url, codec.encodeQuery(hostname, type), post)).execute()) {
            // A non-2xx status counts as a failure of this record type only.
            if (!response.isSuccessful()) {
                throw new IOException("response: " + response.code() + " " + response.message());
            }
            ResponseBody body = response.body();
            // A body that declares more than 64 KiB, for example 70000 bytes, is refused before it
            // is read.
            if (body.contentLength() > companion.maxResponseSize) {
                throw new IOException("response size exceeds limit (" + companion.maxResponseSize + " bytes): "
                        + body.contentLength() + " bytes");
            }
            return codec.decodeAnswers(hostname, body.source().readByteString());
        }
    }
}
