/*
 * Runnable that computes a PendingResult's value from its supplier and publishes it only while the
 * result still holds this task as its placeholder.
 */
package unnamed;

public final class CompletionTask implements Runnable {

    public final PendingResult owner;
    public final ValueSupplier supplier;

    public CompletionTask(PendingResult lazyValue, ValueSupplier valueSupplier) {
        this.owner = lazyValue;
        this.supplier = valueSupplier;
    }

    @Override
    public final void run() {
        PendingResult lazyValue = this.owner;
        if (lazyValue.value == this) {
            Object result = PendingResult.resolve(this.supplier);
            // The compare-and-set fails if another thread changed the value first; only the winner
            // calls complete.
            if (PendingResult.HELPER.casValue(lazyValue, this, result)) {
                PendingResult.complete(lazyValue, false);
            }
        }
    }
}
