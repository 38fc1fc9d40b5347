package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * kotlinx JobNode look-alike on the real runtime: a completion handler that a real Job runs
 * ({@code job.invokeOnCompletion(node.isOnCancelling(), true, node)}); {@link #isOnCancelling()}
 * says whether it runs as soon as the job starts cancelling rather than when it has completed.
 */
public abstract class JobCompletionNode implements Function1<Throwable, Unit> {
    /** True to be called when the job starts cancelling; false to be called on final completion. */
    public abstract boolean isOnCancelling();

    /** Called once with the cause (null when the job completed normally). */
    public abstract void onCompletion(Throwable cause);

    /**
     * Final, so subclasses put their work in onCompletion. Unit is returned because the runtime
     * calls the node as a Function1.
     */
    @Override
    public final Unit invoke(Throwable cause) {
        onCompletion(cause);
        return Unit.INSTANCE;
    }
}
