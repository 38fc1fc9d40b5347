/*
 * Continuation step that rethrows a failure carried in its input and otherwise returns the value
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class NonNullMapper extends BaseContinuation {
    @Override // unnamed.SuspendBlock
    public final Object invokeSuspend(Object obj) {
        AndroidUtil.throwOnFailure(obj);
        return obj;
    }

    public NonNullMapper(Continuation continuation) {
        super(continuation);
    }
}
