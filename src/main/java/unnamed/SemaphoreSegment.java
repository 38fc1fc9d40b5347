/*
 * One segment of a coroutine semaphore's waiter queue, holding each slot's state in an atomic
 * array sized by SemaphoreSettings.segmentSize. A cancelled slot is overwritten with the
 * cancellation marker and counted. Once the shared counter of cleaned slots reaches the segment
 * size, the segment calls remove() on itself.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;
import kotlinx.coroutines.internal.Symbol;

public final class SemaphoreSegment extends ConcurrentSegment {
   public final AtomicReferenceArray segmentStates = new AtomicReferenceArray(SemaphoreSettings.segmentSize);

   public SemaphoreSegment(long id, SemaphoreSegment prev, int numPhysSlots) {
      super(id, prev, numPhysSlots);
   }

   @Override
   public final int getNumberOfSlots() {
      return SemaphoreSettings.segmentSize;
   }

   @Override
   public final void onSlotCancelled(int index) {
      Symbol closed = SemaphoreSettings.cancelledMarker;
      this.segmentStates.set(index, closed);
      if (cleanedSlots.incrementAndGet(this) == SemaphoreSettings.segmentSize) {
         this.remove();
      }

   }

   @Override
   public final String toString() {
      long unsignedId = this.id;
      int identityHash = this.hashCode();
      return "SemaphoreSegment[id=" + unsignedId + ", hashCode=" + identityHash + ']';
   }
}
