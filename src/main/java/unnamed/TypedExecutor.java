package unnamed;

import java.util.concurrent.Executor;

/**
 * Routes each command by kind. Kind 0 posts to a SessionImpl's application handler (or runs it
 * at once on that thread), 1 goes to a kotlinx CoroutineDispatcher, and
 * any other kind goes to a Scheduler. The target must match the kind, or the cast fails.
 */
public final class TypedExecutor implements Executor {

    public final byte kind;
    public final Object target;

    public TypedExecutor(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        byte b = this.kind;
        Object o = this.target;
        switch (b) {
            case 0:
                AppConstants.postOrRun(((SessionImpl) o).handler, command);
                return;
            case 1:
                ((kotlinx.coroutines.CoroutineDispatcher) o).dispatch(kotlin.coroutines.EmptyCoroutineContext.INSTANCE, command);
                return;
            default:
                ((Scheduler) o).schedule(command);
                return;
        }
    }
}
