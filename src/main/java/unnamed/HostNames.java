package unnamed;

import okhttp3.HttpUrl;

/**
 * OkHttp {@code String.toCanonicalHost} look-alike, on top of real {@link HttpUrl}: IDN hosts
 * become lowercase ASCII, IPv6 literals their shortest form without brackets.
 */
public final class HostNames {

    private HostNames() {
    }

    /**
     * The canonical form of {@code host}, e.g. "WWW.Example.COM" gives "www.example.com" and
     * "[::1]" gives "::1"; null when it is not a valid host name or address.
     */
    public static String canonicalize(String host) {
        // HttpUrl.Builder.host percent-decodes first; a raw host with '%' is invalid anyway.
        if (host.indexOf('%') >= 0) {
            return null;
        }
        // host must not be null. The throwaway http URL is built only to use OkHttp's host
        // validation.
        try {
            return new HttpUrl.Builder().scheme("http").host(host).build().host();
        } catch (IllegalArgumentException e) {
            // Builder.host throws IllegalArgumentException for an invalid host, and that becomes
            // null here.
            return null;
        }
    }
}
