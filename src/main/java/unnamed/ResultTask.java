package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * A task that returns a ValueSupplier rather than a plain value.
 */
public interface ResultTask {
    ListenableFuture run();
}
