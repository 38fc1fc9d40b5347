package unnamed;

import java.util.List;
import okhttp3.Dns;

/**
 * DNS front-ends of the app's clients, picked by kind. Kind 22 (ConfigProvider kind 28) resolves a
 * host that HostRewriteInterceptor rewrote under the name the caller asked for (recorded in
 * {@link HostAliases#map}), and any other host as it is, through the lookup it wraps.
 */
public final class TaggedDns implements Dns {
    public final Lookup lookup;
    public final byte kind;

    public TaggedDns(Lookup lookup, byte kind) {
        if (kind != 22) {
            throw new IllegalArgumentException("unknown dns kind " + kind);
        }
        this.lookup = lookup;
        this.kind = kind;
    }

    @Override
    public List lookup(String hostname) {
        // Keys are rewritten hosts and values the names callers first asked for. A host with no
        // entry is looked up unchanged.
        Object original = HostAliases.map.get(hostname);
        return lookup.lookup(original != null ? (String) original : hostname);
    }
}
