/*
 * DrmSession that always reports state 1, which is DrmSession.STATE_ERROR, along with the
 * exception given at construction. It has no crypto config, reports the common PSSH scheme UUID,
 * needs no secure decoder, does not play clear samples without keys, and returns null for key
 * status and offline license.
 */
package unnamed;

import androidx.media3.common.C;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.Map;
import java.util.UUID;

public final class NoOpDrmManager implements DrmSession {
   public final DrmSessionException sessionCache;

   public NoOpDrmManager(DrmSessionException sessionCache) {
      this.sessionCache = sessionCache;
   }

   @Override
   public final CryptoConfig getCryptoConfig() {
      return null;
   }

   @Override
   public final int getState() {
      return 1;
   }

   @Override
   public final DrmSessionException getError() {
      return sessionCache;
   }

   @Override
   public final UUID getSchemeUuid() {
      return C.COMMON_PSSH_UUID;
   }

   @Override
   public final boolean playClearSamplesWithoutKeys() {
      return false;
   }

   @Override
   public final void acquire(DrmSessionEventListener.EventDispatcher dispatcher) {}

   @Override
   public final void release(DrmSessionEventListener.EventDispatcher dispatcher) {}

   @Override
   public final boolean requiresSecureDecoder(String mimeType) {
      return false;
   }

   /** No keys are loaded, so there is no key status to report. */
   @Override
   public final Map<String, String> queryKeyStatus() {
      return null;
   }

   /** No offline license is held. */
   @Override
   public final byte[] getOfflineLicenseKeySetId() {
      return null;
   }
}
