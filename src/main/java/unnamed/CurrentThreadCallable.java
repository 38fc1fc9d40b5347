package unnamed;

import java.util.concurrent.Callable;

/**
 * A {@link Callable} that returns the current {@link Thread}.
 */
public final class CurrentThreadCallable implements Callable {

  @Override
  public final Object call() {

    // Returns the thread that runs call, not the creator's thread.
    return Thread.currentThread();

  }
}
