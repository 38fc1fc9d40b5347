/*
 * Wraps the suspending runPlayerActivity call as a two-argument coroutine lambda: invoke builds a
 * fresh instance for each call and starts it, and label records whether that call was already
 * made, so a resumption only checks its result.
 */
package unnamed;

import br.com.Zenlara.tv.PlayerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The player's content load in compiled-lambda form (PlayerActionTask 20 launches it): runs the
 * Kotlin PlayerActivity.runPlayerActivity().
 */
public final class PlayerActivityRunner extends SuspendLambda implements Function2 {
    public final PlayerActivity activity;
    public int label;

    public PlayerActivityRunner(PlayerActivity activity, Continuation continuation, byte kind) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlayerActivityRunner) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new PlayerActivityRunner(this.activity, continuation, (byte) 0);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                AndroidUtil.throwOnFailure(result);
                // Set before the call so that, if runPlayerActivity suspends, the resumption
                // enters case 1 instead of calling it again.
                this.label = 1;
                Object loaded = PlayerActivityRunnerKt.runPlayerActivity(this.activity, this);
                // A suspended call hands the marker up so the caller waits; otherwise the load
                // finished at once.
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                return Unit.INSTANCE;
            case 1:
                // Resumed after suspending: a failed load is rethrown here, and a success ends the
                // lambda.
                AndroidUtil.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
