package unnamed;

import android.app.Activity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Launched by the login dialog's "restore lists" button (ClearDataClickListener) in the screen's
 * lifecycle scope on the main context, kind 0: runs the screen's reset callback there, so it runs
 * on the main thread and not at all once the screen is destroyed (the scope is cancelled then).
 */
public final class ResetTask extends SuspendLambda implements Function2 {
    public final Activity activity;
    public final ResetCallback dataReset;
    public final byte kind;

    public ResetTask(Activity activity, ResetCallback dataReset, Continuation completion, byte kind) {
        // Arity 2: the scope and the continuation, as invoke receives them.
        super(2, completion);
        this.activity = activity;
        this.dataReset = dataReset;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invocation builds a fresh instance, so one task object can be launched more than
        // once without sharing state.
        return ((ResetTask) create((Continuation) completion, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new ResetTask(activity, dataReset, completion, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AndroidUtil.throwOnFailure(result);
        switch (kind) {
            case 0:
                // There is no suspension point, so the callback runs to completion within the
                // first resume.
                dataReset.onReset();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("ResetTask kind " + kind);
        }
    }
}
