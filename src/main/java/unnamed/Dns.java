package unnamed;

import okhttp3.Call;

/**
 * A host-name resolver for OkHttp (okhttp3.Dns) that can also start a call to a host and port
 * resolved through itself (CachingDns): an HTTPS request for "/" on the app's shared client.
 */
public interface Dns extends okhttp3.Dns {
    /**
     * The returned call reaches hostPort with the host resolved through this resolver.
     */
    Call newCall(HostPort hostPort);
}
