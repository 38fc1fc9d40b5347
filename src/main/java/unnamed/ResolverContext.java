/*
 * Builds a DNS query message for one host and record type, and turns a response message into a
 * list of IPv4 and IPv6 addresses. encodeQuery writes a 12-byte header, then the host as
 * length-prefixed labels, then the type and class. decodeAnswers checks the header, skips the
 * question entries and collects the data of A and AAAA records. skipName moves past each name. The
 * class keeps no state, so the single INSTANCE can be shared.
 */
package unnamed;

import java.io.EOFException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import okio.Buffer;
import okio.ByteString;

/**
 * DNS wire format (RFC 1035) for the DNS-over-HTTPS resolver: encodes one recursive question and
 * reads the A and AAAA records of an answer, as OkHttp's DnsRecordCodec.
 */
public final class ResolverContext {
    public static final ResolverContext INSTANCE = new ResolverContext();

    public static final int TYPE_A = 1;
    public static final int TYPE_AAAA = 28;
    private static final int CLASS_IN = 1;
    private static final int FLAG_RECURSION_DESIRED = 0x0100;
    private static final int RCODE_NXDOMAIN = 3;

    private ResolverContext() {
    }

    /** A query with id 0 asking for records of the given type for host. */
    public ByteString encodeQuery(String host, int type) {
        Buffer buffer = new Buffer();
        // Header as six shorts: id 0, flags with only recursion-desired set, one question, then
        // zero answer, authority and additional records.
        buffer.writeShort(0);
        buffer.writeShort(FLAG_RECURSION_DESIRED);
        buffer.writeShort(1);
        buffer.writeShort(0);
        buffer.writeShort(0);
        buffer.writeShort(0);
        for (String label : host.split("\\.")) {
            // Empty labels from leading, trailing or doubled dots are dropped, so "example.com."
            // encodes the same as "example.com".
            if (label.isEmpty()) {
                continue;
            }
            ByteString bytes = ByteString.encodeUtf8(label);
            // The size is counted in UTF-8 bytes, not chars, because one length byte prefixes each
            // label.
            if (bytes.size() > 63) {
                throw new IllegalArgumentException("label too long: " + label);
            }
            buffer.writeByte(bytes.size());
            buffer.write(bytes);
        }
        // The zero byte ends the name; QTYPE and QCLASS follow.
        buffer.writeByte(0);
        buffer.writeShort(type);
        buffer.writeShort(CLASS_IN);
        return buffer.readByteString();
    }

    /** The A and AAAA addresses in a response; NXDOMAIN is thrown as UnknownHostException. */
    public List<InetAddress> decodeAnswers(String hostname, ByteString message) throws UnknownHostException {
        List<InetAddress> result = new ArrayList<>();
        Buffer buffer = new Buffer().write(message);
        try {
            buffer.readShort();
            // Masked to unsigned 16 bits so the QR bit is bit 15 and the response code is the low
            // 4 bits.
            int flags = buffer.readShort() & 0xffff;
            if ((flags >> 15) == 0) {
                throw new IllegalArgumentException("not a response");
            }
            // Other nonzero response codes are not checked, so they yield whatever answers the
            // message holds, possibly none.
            if ((flags & 0xf) == RCODE_NXDOMAIN) {
                throw new UnknownHostException(hostname + ": NXDOMAIN");
            }
            int questions = buffer.readShort() & 0xffff;
            int answers = buffer.readShort() & 0xffff;
            // Authority and additional counts are read past; those records are never parsed.
            buffer.readShort();
            buffer.readShort();
            for (int i = 0; i < questions; i++) {
                skipName(buffer);
                // Skips the question's QTYPE and QCLASS, two bytes each.
                buffer.readInt();
            }
            for (int i = 0; i < answers; i++) {
                skipName(buffer);
                int type = buffer.readShort() & 0xffff;
                // Class and TTL are read and dropped; only the type and data length matter.
                buffer.readShort();
                buffer.readInt();
                int length = buffer.readShort() & 0xffff;
                if (type == TYPE_A || type == TYPE_AAAA) {
                    // getByAddress gives an Inet4Address for 4 bytes and an Inet6Address for 16;
                    // any other length throws UnknownHostException.
                    result.add(InetAddress.getByAddress(buffer.readByteArray(length)));
                } else {
                    // Other record types, such as CNAME, are skipped by their data length.
                    buffer.skip(length);
                }
            }
        } catch (EOFException e) {
            // Reached when the counts promise more bytes than the message has.
            UnknownHostException failure = new UnknownHostException(hostname + ": truncated DNS answer");
            failure.initCause(e);
            throw failure;
        }
        return result;
    }

    // A name is labels ending in a zero byte, or a two-byte pointer (top bits set) to one.
    private static void skipName(Buffer buffer) throws EOFException {
        // readByte is signed, so a pointer's first byte (0xC0 and up) reads negative: 0xC0 0x0C
        // gives -64, then one more byte is skipped.
        int length = buffer.readByte();
        if (length < 0) {
            buffer.skip(1);
            return;
        }
        // Each positive length byte is followed by that many label bytes.
        while (length > 0) {
            buffer.skip(length);
            length = buffer.readByte();
        }
    }
}
