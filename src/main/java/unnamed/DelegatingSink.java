/*
 * Coroutine that forwards its outcome to a wrapped continuation and exposes that continuation as
 * its caller frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public class DelegatingSink extends BaseCoroutine implements StackFrame {
    public final Continuation delegate;

    public DelegatingSink(final Continuation delegate, final CoroutineContext context) {
        super(context, true);
        this.delegate = delegate;
    }

    @Override
    public final boolean isScoped() {
        return true;
    }

    public void onStart() {}

    @Override
    public void afterCompletion(Object o) {
        // On completion the delegate is intercepted first and then resumed through
        // Dispatch.resumeCancellable, unlike afterResume, which calls resumeWith directly.
        Dispatch.resumeCancellable(CoroutineBuilders.intercepted(this.delegate), UtilKt.toResult(o));
    }

    @Override
    public final StackFrame callerFrame() {
        final Continuation delegate = this.delegate;
        // Only delegates that are stack frames are exposed; any other delegate ends the frame
        // chain with null.
        if (delegate instanceof StackFrame) {
            return (StackFrame) delegate;
        }
        return null;
    }

    @Override
    public void afterResume(final Object o) {
        this.delegate.resumeWith(UtilKt.toResult(o));
    }
}
