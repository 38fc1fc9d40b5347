/*
 * Runs one of several deferred steps on a Runnable's thread. Kind 0 applies a typeface and style
 * to a TextView. Kind 1 delivers a synchronous result through a ResultRegistry, and any other kind
 * dispatches an intent-sender failure to the registry. The same fields hold different objects per
 * kind, so the constructors must store them in the slots that run() casts.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.widget.TextView;

public final class DeferredTask implements Runnable {
    public final byte kind;
    public final Object result;
    public final Object input;
    public final int registryIndex;

    public DeferredTask(ResultRegistry registry, int i, Object obj, byte kind) {
        this.kind = kind;
        this.input = registry;
        this.registryIndex = i;
        this.result = obj;
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        Object input = this.input;
        int i = this.registryIndex;
        Object result = this.result;
        switch (kind) {
            case 0:
                ((TextView) result).setTypeface((Typeface) input, i);
                return;
            case 1:
                SynchronousResult synchronousResult = (SynchronousResult) result;
                Object value = synchronousResult.value;
                ResultRegistry registry = (ResultRegistry) input;
                // An unknown request code finds no key, and the result is then dropped.
                String key = (String) registry.requestCodeToKey.get(i);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) registry.keyToCallback.get(key);
                    if (entry != null) {
                        ResultCallback callback = entry.callback;
                        // The result reaches the callback only if its key was still marked
                        // launched; removing the key also consumes that mark, so the same launch
                        // is not answered twice.
                        if (registry.launchedKeys.remove(key)) {
                            callback.onResult(value);
                            return;
                        }
                        return;
                    }
                    // With no callback registered yet, the value is kept under its key as a parsed
                    // pending result, replacing any raw pending one.
                    registry.pendingResults.remove(key);
                    registry.parsedPendingResults.put(key, value);
                    return;
                }
                return;
            default:
                ((ResultRegistry) input).dispatchResult(i, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) result));
                return;
        }
    }

    public DeferredTask(TextView textView, Typeface typeface, int i) {
        this.kind = 0;
        // The TextView goes in result and the typeface in input, matching the casts in case 0.
        this.result = textView;
        this.input = typeface;
        this.registryIndex = i;
    }
}
