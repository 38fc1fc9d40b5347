/*
 * An Executor that hands each runnable straight to the wrapped ExecutorService, on whatever
 * threads that service uses.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class WrappedExecutor implements Executor {
  public final Executor delegate;
  public final ExecutionTracker tracker;

  public WrappedExecutor(ExecutorService delegate, ExecutionTracker tracker) {
    super();
    this.delegate = delegate;
    this.tracker = tracker;
  }

  @Override
  public final void execute(Runnable runnable) {
    this.delegate.execute(runnable);
  }
}
