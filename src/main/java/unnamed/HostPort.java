/*
 * Validated host and port pair. The host is canonicalized and rejected when that fails; a port of
 * -1 becomes 443, and any other port must lie in 1 to 65535. Equality and hash use both parts, and
 * toString leaves out the port when it is 443.
 */
package unnamed;

public final class HostPort {
   public final String host;
   public final int port;

   public HostPort(int port, String host) {
      String canonicalHost = HostNames.canonicalize(host);
      if (canonicalHost == null) {
         Require.fail("unexpected hostname: ".concat(host));
         throw null;
      }
      this.host = canonicalHost;
      // -1 selects the default HTTPS port
      if (port == -1) {
         port = 443;
      } else if (1 > port || port >= 65536) {
         Require.fail(Messages.concatInt(port, "unexpected port: "));
         throw null;
      }
      this.port = port;
   }

   @Override
   public final boolean equals(Object o) {
      if (o instanceof HostPort) {
         HostPort other = (HostPort) o;
         if (other.host.equals(host) && other.port == port) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return host.hashCode() * 31 + port;
   }

   @Override
   public final String toString() {
      int port = this.port;
      String host = this.host;
      if (port == 443) {
         return host;
      }
      return new StringBuilder(host).append(':').append(port).toString();
   }
}
