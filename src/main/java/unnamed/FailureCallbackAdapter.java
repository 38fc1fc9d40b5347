/*
 * Adapts a FailureCallback into a non-atomic JobNode, handing the cancellation throwable unchanged
 * to onFailure.
 */
package unnamed;

/**
 * Node that forwards a failure to its callback.
 */
public final class FailureCallbackAdapter extends JobNode {
    public final FailureCallback callback;

    public FailureCallbackAdapter(FailureCallback callback) {
        this.callback = callback;
    }

    @Override
    public final boolean isAtomic() {
        return false;
    }

    @Override
    public final void onCancelled(Throwable throwable) {
        callback.onFailure(throwable);
    }
}
