package unnamed;

import java.util.UUID;

/**
 * Does no key handling. prepare and release do nothing, there is never a current session, and no
 * secure decoder is ever required.
 */
public final class NoOpDrmManager implements ReleaseListener {
   public final SessionFactory sessionCache;

   public NoOpDrmManager(SessionFactory sessionCache) {
      this.sessionCache = sessionCache;
   }

   @Override
   public final CryptoSettings getCurrentSession() {
      return null;
   }

   @Override
   public final int getCryptoType() {
      return 1;
   }

   @Override
   public final SessionFactory getSessionFactory() {
      return sessionCache;
   }

   @Override
   public final UUID getUuid() {
      // The same UUID is returned for every stream.
      return MediaConstants.COMMON_PSSH_UUID;
   }

   @Override
   public final boolean isPlaceholder() {
      return false;
   }

   @Override
   public final void prepare(DrmEventDispatcher dispatcher) {}

   @Override
   public final void release(DrmEventDispatcher dispatcher) {}

   @Override
   public final boolean requiresSecureDecoder(String mimeType) {
      return false;
   }
}
