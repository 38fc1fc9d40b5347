package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Kotlin SuspendLambda on the real runtime, so blocks written in Java run on the same coroutines as
 * the Kotlin code. The project's blocks write create with the completion first; the runtime's
 * create(value, completion) hands on to it.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {

    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    /**
     * The project's order, completion first. Implementers write only this one.
     */
    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Swaps the arguments into the project's order. The runtime calls this final method, so
        // the two orders cannot diverge.
        return create(completion, value);
    }
}
