package unnamed;

import kotlin.coroutines.CoroutineContext;

public class LoggingExceptionHandler extends ExceptionHandlerBase {
   @Override
   public final boolean handleException(Throwable throwable) {
      AndroidUtil.reportError(this.context, throwable);
      return true;
   }

   public LoggingExceptionHandler(CoroutineContext context, boolean logCancellationEx) {
      super(context, logCancellationEx);
   }
}
