package unnamed;

import okhttp3.MediaType;

/** The DNS-over-HTTPS resolver's constants (its Kotlin companion). */
public final class DnsResolverCompanion {
    /** RFC 8484's media type of a DNS message. */
    public final MediaType dnsMessage = MediaType.get("application/dns-message");
    /** Longest answer read: 64 KiB, the most a DNS message can hold. */
    public final int maxResponseSize = 64 * 1024;
}
