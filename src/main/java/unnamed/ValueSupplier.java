package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** Guava ListenableFuture under another name: a value that will be ready later. */
public interface ValueSupplier extends ListenableFuture<Object> {
}
