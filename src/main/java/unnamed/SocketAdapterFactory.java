/*
 * Tests whether an SSLSocket is supported and creates a SocketAdapter for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
   boolean isSupported(SSLSocket sslSocket);

   SocketAdapter createAdapter(SSLSocket sslSocket) throws NoSuchMethodException;
}
