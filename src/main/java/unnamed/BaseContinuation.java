package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Kotlin BaseContinuationImpl look-alike on the real runtime: a compiled suspend step with its completion as a
 * field. The project's steps write create with the completion first; the runtime's create(value, completion)
 * hands on to it.
 */
public abstract class BaseContinuation extends ContinuationImpl {
    /**
     * Same completion the runtime holds through super; kept as a public field so subclasses read
     * it without going through the runtime's accessors.
     */
    public final Continuation completion;

    public BaseContinuation(Continuation completion) {
        super(completion);
        this.completion = completion;
    }

    /** Creates a fresh copy of this step for the given receiver; steps that can be restarted override it. */
    public Continuation create(Continuation completion, Object value) {
        // A step that does not override this cannot be restarted; the runtime's create lands here
        // and fails.
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Only the argument order is swapped, so subclasses implement a single create in the
        // completion-first order.
        return create(completion, value);
    }
}
