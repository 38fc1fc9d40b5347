/*
 * Coroutine body that registers an EscolhaActivity with HomeScreenRegistry in one of two variants
 * chosen by the byte. Variant 0 always registers, and any other value registers only when no
 * activities are registered yet. invoke copies the job through create for the given continuation,
 * then runs invokeSuspend on the copy with Unit.
 */
package unnamed;

import br.com.Zenlara.tv.EscolhaActivity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class EscolhaStepJob extends SuspendLambda implements Function2 {

    public final byte $类型;
    public final EscolhaActivity activity;

    public EscolhaStepJob(EscolhaActivity escolhaActivity, Continuation continuation, byte b) {
        super(2, continuation);
        this.$类型 = b;
        this.activity = escolhaActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        byte b = this.$类型;
        Unit unit2 = Unit.INSTANCE;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (b) {
            case 0:
                // Both branches behave the same. The scope is passed to create, which does not use
                // it.
                return ((EscolhaStepJob) create(continuation, coroutineScope)).invokeSuspend(unit2);
            default:
                return ((EscolhaStepJob) create(continuation, coroutineScope)).invokeSuspend(unit2);
        }
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        byte b = this.$类型;
        EscolhaActivity escolhaActivity = this.activity;
        switch (b) {
            case 0:
                return new EscolhaStepJob(escolhaActivity, continuation, (byte) 0);
            default:
                // Any non-zero variant becomes 1 in the copy.
                return new EscolhaStepJob(escolhaActivity, continuation, (byte) 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.$类型) {
            case 0:
                // The resumed value goes to AndroidUtil.throwOnFailure before any work is done.
                AndroidUtil.throwOnFailure(obj);
                HomeScreenRegistry.register(this.activity);
                return Unit.INSTANCE;
            default:
                AndroidUtil.throwOnFailure(obj);
                // Registration here is conditional, so running it again adds nothing once any
                // activity is registered.
                if (HomeScreenRegistry.currentActivities.isEmpty()) {
                    HomeScreenRegistry.register(this.activity);
                }
                return Unit.INSTANCE;
        }
    }
}
