package unnamed;

/**
 * Deferred computation for a LazyValue, held in its value slot until it runs.
 */
public final class CompletionTask implements Runnable {

    public final LazyValue owner;
    public final ValueSupplier supplier;

    public CompletionTask(LazyValue lazyValue, ValueSupplier valueSupplier) {
        this.owner = lazyValue;
        this.supplier = valueSupplier;
    }

    @Override
    public final void run() {
        LazyValue lazyValue = this.owner;
        // Only resolves while the owner still holds this task; otherwise the value was already
        // set.
        if (lazyValue.value == this) {
            Object result = LazyValue.resolve(this.supplier);
            // The swap fails if the value changed during resolve, and then completion is skipped.
            if (LazyValue.HELPER.compareAndSwap(lazyValue, this, result)) {
                LazyValue.complete(lazyValue, false);
            }
        }
    }
}
