/*
 * Holds the HPACK static header table as a fixed array and, once when the class loads, builds from
 * it a read-only map from each header name to the array position of that name's first entry. A map
 * lookup matches keys by SocketContext's content-based equals and hashCode, so any SocketContext
 * holding the same bytes finds the entry.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * OkHttp Hpack static table look-alike: the 61 predefined header fields of RFC 7541 Appendix A
 * ({@code entries[i]} has HPACK index {@code i + 1}) and each name's first position in it.
 */
public final class StaticTable {

    /**
     * Only static members are used; no instance is ever made.
     */
    private StaticTable() {
    }

    /**
     * Must stay declared above index: static initializers run in textual order and
     * nameToFirstIndex reads this array, so with the order swapped it would find entries still
     * null and class loading would fail.
     */
    public static final HeaderEntry[] entries = {
        new HeaderEntry(":authority", ""),
        new HeaderEntry(":method", "GET"),
        new HeaderEntry(":method", "POST"),
        new HeaderEntry(":path", "/"),
        new HeaderEntry(":path", "/index.html"),
        new HeaderEntry(":scheme", "http"),
        new HeaderEntry(":scheme", "https"),
        new HeaderEntry(":status", "200"),
        new HeaderEntry(":status", "204"),
        new HeaderEntry(":status", "206"),
        new HeaderEntry(":status", "304"),
        new HeaderEntry(":status", "400"),
        new HeaderEntry(":status", "404"),
        new HeaderEntry(":status", "500"),
        new HeaderEntry("accept-charset", ""),
        new HeaderEntry("accept-encoding", "gzip, deflate"),
        new HeaderEntry("accept-language", ""),
        new HeaderEntry("accept-ranges", ""),
        new HeaderEntry("accept", ""),
        new HeaderEntry("access-control-allow-origin", ""),
        new HeaderEntry("age", ""),
        new HeaderEntry("allow", ""),
        new HeaderEntry("authorization", ""),
        new HeaderEntry("cache-control", ""),
        new HeaderEntry("content-disposition", ""),
        new HeaderEntry("content-encoding", ""),
        new HeaderEntry("content-language", ""),
        new HeaderEntry("content-length", ""),
        new HeaderEntry("content-location", ""),
        new HeaderEntry("content-range", ""),
        new HeaderEntry("content-type", ""),
        new HeaderEntry("cookie", ""),
        new HeaderEntry("date", ""),
        new HeaderEntry("etag", ""),
        new HeaderEntry("expect", ""),
        new HeaderEntry("expires", ""),
        new HeaderEntry("from", ""),
        new HeaderEntry("host", ""),
        new HeaderEntry("if-match", ""),
        new HeaderEntry("if-modified-since", ""),
        new HeaderEntry("if-none-match", ""),
        new HeaderEntry("if-range", ""),
        new HeaderEntry("if-unmodified-since", ""),
        new HeaderEntry("last-modified", ""),
        new HeaderEntry("link", ""),
        new HeaderEntry("location", ""),
        new HeaderEntry("max-forwards", ""),
        new HeaderEntry("proxy-authenticate", ""),
        new HeaderEntry("proxy-authorization", ""),
        new HeaderEntry("range", ""),
        new HeaderEntry("referer", ""),
        new HeaderEntry("refresh", ""),
        new HeaderEntry("retry-after", ""),
        new HeaderEntry("server", ""),
        new HeaderEntry("set-cookie", ""),
        new HeaderEntry("strict-transport-security", ""),
        new HeaderEntry("transfer-encoding", ""),
        new HeaderEntry("user-agent", ""),
        new HeaderEntry("vary", ""),
        new HeaderEntry("via", ""),
        new HeaderEntry("www-authenticate", "")
    };

    /** Header name to the position of its first entry in {@link #entries}. */
    public static final Map<SocketContext, Integer> index = nameToFirstIndex();

    /**
     * Builds the name map in a single pass over the array in table order.
     */
    private static Map<SocketContext, Integer> nameToFirstIndex() {
        LinkedHashMap<SocketContext, Integer> result = new LinkedHashMap<>(entries.length);
        for (int i = 0; i < entries.length; i++) {
            // A repeated name keeps its lowest position and later ones are skipped, e.g. ":method"
            // sits at 1 and 2 and maps to 1, and ":status" spans 7 to 13 and maps to 7; the 61
            // entries give 52 distinct names.
            if (!result.containsKey(entries[i].name)) {
                result.put(entries[i].name, i);
            }
        }
        // Wrapped read-only so no caller can change the shared table; the LinkedHashMap keeps
        // names in table order.
        return Collections.unmodifiableMap(result);
    }
}
