package unnamed;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Protocol;

/**
 * OkHttp {@code Platform.alpnProtocolNames} look-alike: the ALPN names to offer for a protocol list.
 */
public final class ProtocolUtils {

    private ProtocolUtils() {
    }

    /** Every protocol but HTTP/1.0 (which has no ALPN id), as its name, e.g. "h2", "http/1.1". */
    public static List<String> alpnProtocolNames(List protocols) {
        // Keeps the input order, which is the order the names are offered in.
        ArrayList<String> names = new ArrayList<>(protocols.size());
        for (Object protocol : protocols) {
            if (protocol != Protocol.HTTP_1_0) {
                // Protocol.toString() is the protocol's ALPN id, e.g. "http/1.1".
                names.add(protocol.toString());
            }
        }
        return names;
    }
}
