/*
 * Completion handler shared by a group of deferred values awaited together: each instance points
 * at one CompletionState counter and one CancellableContinuation. A completion with a cause
 * resumes the continuation with that exception and disposes the handle held in the volatile
 * disposer field. A normal completion counts down the shared counter, and the call that reaches
 * zero resumes the continuation with every deferred's result in array order.
 */
package unnamed;

import java.util.ArrayList;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Incomplete;

public final class AllCompletedHandler extends JobNode {
    private volatile Object _disposer$volatile;
    public final CompletionState state;
    public final CancellableContinuation continuation;
    public Disposable handle;

    /**
     * Looked up once, so onCancelled can read the disposer field with a volatile Unsafe read; a
     * lookup failure is rethrown from the static initializer.
     */
    public static final long disposerOffset;

    static {
        try {
            disposerOffset = UnsafeAccess.UNSAFE.objectFieldOffset(AllCompletedHandler.class.getDeclaredField("_disposer$volatile"));
        } catch (Throwable cause) {
            throw sneakyThrow(cause);
        }
    }

    public AllCompletedHandler(CompletionState state, CancellableContinuation continuation) {
        this.state = state;
        this.continuation = continuation;
    }

    @Override
    public final void onCancelled(Throwable th) {
        try {
            Object oResume;
            CompletionState c;
            CancellableContinuation cancellableContinuation = this.continuation;
            if (th != null) {
                // A non-null token means this call gets to resume the continuation; otherwise it
                // was already resumed and nothing else happens here.
                Object markerTryResume = cancellableContinuation.tryResumeWithException(th);
                if (markerTryResume != null) {
                    cancellableContinuation.completeResume(markerTryResume);
                    DisposeHandle disposeHandle = (DisposeHandle) UnsafeAccess.UNSAFE.getObjectVolatile(this, disposerOffset);
                    if (disposeHandle != null) {
                        disposeHandle.dispose();
                        return;
                    }
                }
                return;
            }
            c = this.state;
            // With three deferreds the counter goes 3, 2, 1, 0, so only the third normal
            // completion collects the results and the continuation is resumed once.
            if (CompletionState.counter.decrementAndGet(c) == 0) {
                Deferred[] deferredArr = c.deferreds;
                ArrayList arrayList = new ArrayList(deferredArr.length);
                for (Deferred deferred : deferredArr) {
                    Object completed = deferred.getCompleted();
                    if (!(completed instanceof Incomplete)) {
                        if (completed instanceof CompletedExceptionally) {
                            // The first failed deferred in array order ends collection, and its
                            // cause propagates through the outer catch instead of a list.
                            throw ((CompletedExceptionally) completed).cause;
                        }
                        arrayList.add(AndroidUtil.unboxState(completed));
                    } else {
                        CoroutineErrors.check("This job has not completed yet");
                        return;
                    }
                }
                oResume = arrayList;
                cancellableContinuation.resumeWith(oResume);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
