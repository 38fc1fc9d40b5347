package unnamed;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.ByteString;

/**
 * Request factories picked by kind. Kind 23 makes the DNS-over-HTTPS request for one encoded query
 * (RFC 8484): a POST of the message, or a GET with it in the dns parameter (base64url, unpadded).
 */
public final class TaggedFactory {
    public final byte kind;

    public TaggedFactory(byte kind) {
        if (kind != 23) {
            throw new IllegalArgumentException("unknown factory kind " + kind);
        }
        this.kind = kind;
    }

    public Request create(HttpUrl url, ByteString query, boolean post) {
        // The DNS message media type, sent as Accept for both the POST and the GET form.
        String type = DnsOverHttpsResolver.companion.dnsMessage.toString();
        Request.Builder builder = new Request.Builder().header("Accept", type);
        if (post) {
            // The body is the raw message bytes, sent under the same media type.
            return builder.url(url).post(RequestBody.create(query, DnsOverHttpsResolver.companion.dnsMessage)).build();
        }
        // RFC 8484 GET wants base64url without padding. A 13-byte query gives 20 chars ending in
        // "==", so 18 remain.
        String encoded = query.base64Url().replace("=", "");
        return builder.url(url.newBuilder().addQueryParameter("dns", encoded).build()).build();
    }
}
