package unnamed;

/**
 * The cancellation handler a {@link FailureCallbackAdapter} node forwards to (kotlinx
 * {@code invokeOnCancelling} handler): called once with the cause when the job is cancelled or fails.
 */
public interface FailureCallback {
    /**
     * Receives the cause with which the job was cancelled or failed.
     */
    void onFailure(Throwable cause);
}
