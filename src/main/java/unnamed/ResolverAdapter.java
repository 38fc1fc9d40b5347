package unnamed;

import java.net.UnknownHostException;
import java.util.List;

/** The DNS-over-HTTPS resolver as a {@link Lookup}: its UnknownHostException passes on undeclared. */
public final class ResolverAdapter implements Lookup {
    public final DnsOverHttpsResolver resolver;

    public ResolverAdapter(DnsOverHttpsResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public List lookup(String hostname) {
        try {
            return resolver.lookup(hostname);
        } catch (UnknownHostException e) {
            // rethrow lets the checked exception leave lookup, which declares none; callers still
            // receive the UnknownHostException.
            throw HttpClient.rethrow(e);
        }
    }
}
