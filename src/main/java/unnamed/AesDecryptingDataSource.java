/*
 * Wraps another byte source and returns its bytes decrypted with AES in CBC mode with PKCS7
 * padding, using the key and IV given at construction. open builds a fresh cipher, wraps the
 * upstream and spec in a SpecInputStream inside a CipherInputStream, and opens the upstream at
 * once. read then pulls decrypted bytes through that stream. Headers, URI and transfer listeners
 * go straight to the upstream, and close drops the stream and closes the upstream only when open
 * had set one up.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptingDataSource implements ByteSource {
   public CipherInputStream cipherStream;
   public final ByteSource upstream;
   public final byte[] key;
   public final byte[] iv;

   public AesDecryptingDataSource(ByteSource upstream, byte[] key, byte[] iv) {
      this.upstream = upstream;
      this.key = key;
      this.iv = iv;
   }

   @Override
   public final void close() throws IOException {
      if (cipherStream != null) {
         // Clearing the field makes a second close do nothing, so the upstream is closed once per
         // open.
         cipherStream = null;
         upstream.close();
      }
   }

   @Override
   public final Map getResponseHeaders() {
      return upstream.getResponseHeaders();
   }

   @Override
   public final long open(DataSpec spec) throws IOException {
      Cipher cipher;
      try {
         // A missing algorithm or padding is rethrown as a runtime error, not as an IOException.
         cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
      } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
         throw new RuntimeException(e);
      }
      SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
      IvParameterSpec ivSpec = new IvParameterSpec(iv);
      try {
         // Mode 2 is Cipher.DECRYPT_MODE; a key or IV the provider rejects, such as a key that is
         // not 16, 24 or 32 bytes or an IV that is not 16 bytes, surfaces as a RuntimeException.
         cipher.init(2, keySpec, ivSpec);
      } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
         throw new RuntimeException(e);
      }
      SpecInputStream input = new SpecInputStream(this.upstream, spec);
      cipherStream = new CipherInputStream(input, cipher);
      // Open the upstream right away; the decrypted length is unknown
      if (!input.opened) {
         input.source.open(input.spec);
         input.opened = true;
      }
      return -1L;
   }

   @Override
   public final Uri getUri() {
      return upstream.getUri();
   }

   @Override
   public final int read(byte[] buffer, int offset, int length) {
      try {
         int read = cipherStream.read(buffer, offset, length);
         // Any negative count from the cipher stream is reported as -1, the end of input.
         return read < 0 ? -1 : read;
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally; the throw keyword only satisfies the compiler, and
         // a checked IOException reaches the caller unchanged.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void addTransferListener(NetworkStateTracker transferListener) {
      upstream.addTransferListener(transferListener);
   }

   // Rethrows checked exceptions that the interface method does not declare
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
