/*
 * Supplies a ListenableFuture each time provide is called.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface RequestProvider {
   ListenableFuture provide();
}
