/*
 * Claims an SSLSocket only when Conscrypt is available and the socket is a Conscrypt socket, and
 * then returns a new ConscryptSocketAdapter for it.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

public final class DefaultSocketAdapter implements SocketAdapterFactory {
   @Override
   public final boolean isSupported(SSLSocket sslSocket) {
      return ConscryptSocketAdapter.CONSCRYPT_AVAILABLE && Conscrypt.isConscrypt(sslSocket);
   }

   @Override
   public final SocketAdapter createAdapter(SSLSocket sslSocket) {
      return new ConscryptSocketAdapter();
   }
}
