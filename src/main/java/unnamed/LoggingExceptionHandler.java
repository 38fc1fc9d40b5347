/*
 * Coroutine whose exception hook passes every throwable to the coroutine exception handling of its
 * own context, then returns true to report it as handled.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public class LoggingExceptionHandler extends BaseCoroutine {
   @Override
   public final boolean handleException(Throwable throwable) {
      kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(this.context, throwable);
      return true;
   }

   public LoggingExceptionHandler(CoroutineContext context, boolean logCancellationEx) {
      super(context, logCancellationEx);
   }
}
