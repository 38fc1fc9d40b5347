/*
 * Completion callback for a ListenableFuture. It acts only while the owner still records this
 * runnable as pending, fetches the future's value, swaps it in with a single compare-and-set, and
 * releases the owner only if that swap succeeds.
 */
package unnamed;

public final class ReleaseRunnable implements Runnable {
    public final ResourceOwner resourceOwner;
    public final com.google.common.util.concurrent.ListenableFuture<?> source;

    public ReleaseRunnable(ResourceOwner owner, com.google.common.util.concurrent.ListenableFuture<?> source) {
        super();
        this.resourceOwner = owner;
        this.source = source;
    }

    @Override
    public final void run() {
        if (this.resourceOwner.pending == this) {

            Object value = OwnerHelper.fetch(source);
            if (OwnerHelper.updater.compareAndSet(this.resourceOwner, this, value)) {
                OwnerHelper.release(this.resourceOwner);
            }
        }
    }
}
