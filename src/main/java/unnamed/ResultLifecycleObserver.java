package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * The observer androidx ActivityResultRegistry.register adds for a key: from ON_START the key's
 * callback is live and receives any result that arrived while it was not; ON_STOP detaches it
 * again, and ON_DESTROY unregisters the key.
 */
public final class ResultLifecycleObserver implements LifecycleEventObserver {
    public final ResultRegistry registry;
    public final String key;
    public final ResultCallback callback;
    public final ResultContract contract;

    public ResultLifecycleObserver(ResultRegistry registry, String key, ResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_START) {
            // The callback is made live before any pending result is handed over.
            registry.keyToCallback.put(key, new CallbackEntry(callback, contract));
            // containsKey rather than a null check, because a parsed result may itself be null.
            if (registry.parsedPendingResults.containsKey(key)) {
                Object parsed = registry.parsedPendingResults.remove(key);
                callback.onResult(parsed);
            }
            // A raw pending result is parsed only now, by this observer's contract. Both a parsed
            // and a raw result can be delivered in one ON_START.
            ActivityOutcome pending = registry.pendingResults.remove(key);
            if (pending != null) {
                callback.onResult(contract.parseResult(pending.resultCode, pending.data));
            }
        } else if (event == Lifecycle.Event.ON_STOP) {
            // From ON_STOP until the next ON_START, dispatchResult keeps results pending for this
            // key.
            registry.keyToCallback.remove(key);
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Any pending result is dropped with the key.
            registry.unregister(key);
        }
    }
}
