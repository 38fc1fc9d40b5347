package unnamed;

import br.com.Zenlara.tv.PlayerActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * The VOD player's load job in compiled-lambda form. Kind 2 runs when a title ended with nothing
 * queued after it: the Kotlin loadRecommendations(session, activity) shows the end screen with
 * its recommendation row for the title that just played.
 */
public final class StreamLoadTask extends SuspendLambda implements Function2 {
    public final StreamEntry entry;
    public final PlayerActivity activity;
    public final byte kind;
    public int label;

    public StreamLoadTask(StreamEntry entry, PlayerActivity activity, Continuation continuation, byte kind) {
        super(2, continuation);
        this.entry = entry;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a fresh copy from create, with its own label starting at 0.
        return ((StreamLoadTask) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new StreamLoadTask(this.entry, this.activity, continuation, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Only kind 2 has a body; any other kind throws.
        if (this.kind != 2) {
            throw new IllegalStateException("StreamLoadTask kind " + this.kind);
        }
        switch (this.label) {
            case 0: {
                // This rethrows when the coroutine was started with a failure.
                AndroidUtil.throwOnFailure(result);
                PlaybackSession session = this.activity.session;
                // Without the title's session there is nothing to recommend from: the screen
                // closes as it does for a missing stream.
                if (session == null) {
                    this.activity.finish();
                    return Unit.INSTANCE;
                }
                // label is set before the call, so a resume after suspension enters case 1.
                this.label = 1;
                Object loaded = ActivityLoadCoroutineKt.loadRecommendations(session, this.activity, this);
                // COROUTINE_SUSPENDED is returned as it is, and the coroutine is resumed later
                // with the result.
                if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return loaded;
                }
                return Unit.INSTANCE;
            }
            case 1:
                // The result may carry the failure of loadRecommendations; it is rethrown here.
                AndroidUtil.throwOnFailure(result);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
