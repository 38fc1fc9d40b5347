package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import okhttp3.Dns;

/**
 * OkHttp's BootstrapDns: answers only for the DNS-over-HTTPS server's own host, with the fixed
 * addresses it was given, so reaching the resolver never needs another resolver.
 */
public final class FixedAddressDns implements Dns {
    public final String dnsHostname;
    public final List<InetAddress> dnsServers;

    public FixedAddressDns(String dnsHostname, List<InetAddress> dnsServers) {
        this.dnsHostname = dnsHostname;
        this.dnsServers = dnsServers;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // Any other host fails, so this Dns never resolves names other than the resolver's own.
        if (!dnsHostname.equals(hostname)) {
            throw new UnknownHostException("BootstrapDns called for " + hostname + " instead of " + dnsHostname);
        }
        // Every lookup returns the same list instance, so callers must not change it.
        return dnsServers;
    }
}
