/*
 * Runs one suspending info load for the option and manager as a two-step state machine keyed by
 * label. invoke makes a fresh copy through create and starts it. invokeSuspend passes itself to
 * the loader as the continuation; if the loader suspends, it returns the marker and is later
 * resumed at label 1.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * AudioFocusManager's metadata job in compiled-lambda form: runs the Kotlin
 * SuspendInfoLoader.loadInfo(option, manager), which fills the panel's info lines for the option.
 */
public final class OptionCoroutine extends SuspendLambda implements Function2 {
    public final ChoiceOption option;
    public final AudioFocusManager manager;
    public int label;

    public OptionCoroutine(ChoiceOption option, Continuation continuation, AudioFocusManager manager) {
        super(2, continuation);
        this.option = option;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((OptionCoroutine) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new OptionCoroutine(this.option, continuation, this.manager);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                AndroidUtil.throwOnFailure(result);
                // Set before the call, so a resume after suspension lands in case 1 instead of
                // starting the load again.
                this.label = 1;
                Object loaded = new SuspendInfoLoader().loadInfo(this.option, this.manager, this);
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                // The loader finished without suspending, so the body is done at once.
                return Unit.INSTANCE;
            case 1:
                AndroidUtil.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
