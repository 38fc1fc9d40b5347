/*
 * Metadata entry carrying a capture frame rate and a temporal layer count. It wraps no format or
 * bytes and adds nothing to a MetadataBuilder. Equality needs the exact same class and both fields
 * equal. The hash is (Float hash + 527) * 31 + count, where 527 is 17*31 and int overflow wraps.
 */
package unnamed;

public final class TemporalLayerConfig implements Body {
   public final float captureFrameRate;
   public final int temporalLayerCount;

   public TemporalLayerConfig(int temporalLayerCount, float captureFrameRate) {
      super();
      this.captureFrameRate = captureFrameRate;
      this.temporalLayerCount = temporalLayerCount;
   }

   @Override
   public final GainSetting getWrappedFormat() {
      return null;
   }

   @Override
   public final void populateMetadata(MetadataBuilder builder) {
   }

   @Override
   public final byte[] getWrappedBytes() {
      return null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (other != null && TemporalLayerConfig.class == other.getClass()) {
         TemporalLayerConfig config = (TemporalLayerConfig)other;
         if (this.captureFrameRate == config.captureFrameRate && this.temporalLayerCount == config.temporalLayerCount) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return (Float.valueOf(this.captureFrameRate).hashCode() + 527) * 31 + this.temporalLayerCount;
   }

   @Override
   public final String toString() {
      return "smta: captureFrameRate=" + this.captureFrameRate + ", svcTemporalLayerCount=" + this.temporalLayerCount;
   }
}
