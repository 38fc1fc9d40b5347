package unnamed;

import java.util.concurrent.CancellationException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CompletionStateKt;

/**
 * kotlinx {@code AbstractCoroutine} look-alike on the real runtime: the completion of a coroutine body.
 * {@link #resumeWith} turns the body's result into the final state (a failure becomes a
 * CompletedExceptionally), lets a non-scoped coroutine handle its failure ({@link #handleException}), and hands
 * the state to {@link #afterResume}. {@link #afterCompletion} is the hook for a completion that did not come
 * through resumeWith.
 */
public abstract class BaseCoroutine implements Continuation<Object> {
    public final CoroutineContext context;
    public final boolean active;

    /**
     * The parent context is used as this coroutine's whole context; nothing is added to it.
     */
    protected BaseCoroutine(CoroutineContext parentContext, boolean active) {
        this.context = parentContext;
        this.active = active;
    }

    @Override
    public CoroutineContext getContext() {
        return context;
    }

    /**
     * kotlinx {@code isScopedCoroutine}: a scoped coroutine (coroutineScope, withContext…) does not handle its
     * failure itself; its caller gets it.
     */
    public boolean isScoped() {
        return false;
    }

    /** kotlinx {@code handleJobException}: true when the failure was handled here; the base leaves it unhandled. */
    public boolean handleException(Throwable exception) {
        return false;
    }

    /** kotlinx {@code afterCompletion}: called with the final state on a completion outside resumeWith; no-op by default, as in JobSupport. */
    public void afterCompletion(Object state) {
    }

    /** kotlinx {@code afterResume}: called with the final state after resumeWith; by default the same as afterCompletion. */
    public void afterResume(Object state) {
        afterCompletion(state);
    }

    @Override
    public void resumeWith(Object result) {
        // kotlinx-coroutines 1.9 (what Coil 3.0.4 is built on; 1.8.1 broke its disk cache): toState(result).
        Object state = CompletionStateKt.toState(result);
        if (state instanceof CompletedExceptionally && !isScoped()) {
            Throwable cause = ((CompletedExceptionally) state).cause;
            // A cancellation counts as a normal stop, not a failure to report, so it never reaches
            // handleException.
            if (!(cause instanceof CancellationException)) {
                // The result of handleException is ignored; afterResume runs either way.
                handleException(cause);
            }
        }
        // Always reached, with success, failure or cancellation, so subclasses see every final
        // state exactly once here.
        afterResume(state);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + MatcherUtils.hexAddress(this);
    }
}
