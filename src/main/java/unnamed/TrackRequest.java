/*
 * Immutable value describing a timed request between a key point and an end point, each with a
 * time in milliseconds, a Source2 state, an index and a Key owner, plus a delay and a timeout.
 * equals and hashCode cover all ten fields, so equal requests hash alike.
 */
package unnamed;

import java.util.Objects;

public final class TrackRequest {
   public final long keyMillis;
   public final Source2 keyState;
   public final int keyIndex;
   public final Key keyOwner;
   public final long endMillis;
   public final Source2 endState;
   public final int endIndex;
   public final Key endOwner;
   public final long delayMillis;
   public final long timeoutMillis;

   public TrackRequest(long keyMillis, Source2 keyState, int keyIndex, Key keyOwner, long endMillis, Source2 endState, int endIndex, Key endOwner, long delayMillis, long timeoutMillis) {
 
      this.keyMillis = keyMillis;
      this.keyState = keyState;
      this.keyIndex = keyIndex;
      this.keyOwner = keyOwner;
      this.endMillis = endMillis;
      this.endState = endState;
      this.endIndex = endIndex;
      this.endOwner = endOwner;
      this.delayMillis = delayMillis;
      this.timeoutMillis = timeoutMillis;
   }

   @Override
   public final int hashCode() {
      // Primitives are boxed so they can go into Objects.hash, whose result depends on argument
      // order; null object fields hash as 0 there.
      Long boxedKeyMillis = this.keyMillis;
      Integer boxedKeyIndex = this.keyIndex;
      Long boxedEndMillis = this.endMillis;
      Integer boxedEndIndex = this.endIndex;
      Long boxedDelayMillis = this.delayMillis;
      Long boxedTimeoutMillis = this.timeoutMillis;
      return Objects.hash(boxedKeyMillis, this.keyState, boxedKeyIndex, this.keyOwner, boxedEndMillis, this.endState, boxedEndIndex, this.endOwner, boxedDelayMillis, boxedTimeoutMillis);
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other != null) {
            Class otherClass = other.getClass();
            // Requires the exact same class, not merely an instance of it.
            if (TrackRequest.class == otherClass) {
               TrackRequest request = (TrackRequest)other;
               // Cheap primitive comparisons come first; keyState is compared with its own equals,
               // so the receiver's keyState must be non-null, while the other objects go through
               // null-tolerant Objects.equals.
               return this.keyMillis == request.keyMillis && this.keyIndex == request.keyIndex && this.endMillis == request.endMillis && this.endIndex == request.endIndex && this.delayMillis == request.delayMillis && this.timeoutMillis == request.timeoutMillis && this.keyState.equals(request.keyState) && Objects.equals(this.keyOwner, request.keyOwner) && Objects.equals(this.endState, request.endState) && Objects.equals(this.endOwner, request.endOwner);
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
