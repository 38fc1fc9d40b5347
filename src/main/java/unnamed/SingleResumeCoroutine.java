/*
 * Lets a result reach its delegate at most once, using a decision flag read and swapped atomically
 * through Unsafe. Completion and resumption both run the same compare-and-swap loop.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class SingleResumeCoroutine extends DelegatingSink {
   /**
    * Offset of _decision$volatile, resolved once at class load for the Unsafe reads and swaps.
    */
   public static final long STATE_OFFSET;
   // looked up by name for the Unsafe offset
   private volatile int _decision$volatile;

   static {
      try {
         STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(SingleResumeCoroutine.class.getDeclaredField("_decision$volatile"));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final void afterCompletion(Object state) {
      this.afterResume(state);
   }

   @Override
   public final void afterResume(Object state) {
      // State 0 is swapped to 2 and the method returns without dispatching; state 1 dispatches the
      // result to the intercepted delegate; any other state throws. A failed swap means the flag
      // changed meanwhile, so the loop rereads it.
      while(true) {
         int decision = UnsafeAccess.UNSAFE.getIntVolatile(this, STATE_OFFSET);
         switch(decision) {
         case 0:
            if(UnsafeAccess.UNSAFE.compareAndSwapInt(this, STATE_OFFSET, 0, 2)) {
               return;
            }
            break;
         case 1:
            Dispatch.resume(CoroutineBuilders.intercepted(this.delegate), UtilKt.toResult(state));
            return;
         default:
            CoroutineErrors.throwIllegalState("Already resumed");
            return;
         }
      }
   }

   public SingleResumeCoroutine(Continuation delegate, CoroutineContext context) {
      super(delegate, context);
   }

   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
