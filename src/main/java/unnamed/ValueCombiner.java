/*
 * Two-argument function selected by the kind byte. Most kinds fold coroutine contexts. Kind 0
 * joins elements into a comma-separated string, and kind 1 merges an element into a context with
 * the interceptor kept outermost. Kinds 3 and 4 add an element with plus, and kind 5 returns the
 * accumulator unchanged. Kind 2 returns the accumulator's boolean, and kind 6 returns null when
 * the accumulator is null and otherwise calls Failures.unexpected. Any other kind casts the
 * accumulator to ThreadContextState.
 */
package unnamed;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ValueCombiner implements Function2 {
    public final byte kind;

    public ValueCombiner(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object acc, Object element) {
        switch (this.kind) {
            case 0:
                String acc2 = (String) acc;
                CoroutineContext.Element current = (CoroutineContext.Element) element;
                acc2.getClass();
                // The first element is added without a separator: "" then A gives "A", and adding
                // B then gives "A, B".
                if (acc2.length() == 0) {
                    return current.toString();
                }
                StringBuilder sb = new StringBuilder(acc2);
                sb.append(", ");
                sb.append(current);
                return sb.toString();
            case 1:
                CoroutineContext acc3 = (CoroutineContext) acc;
                CoroutineContext.Element element2 = (CoroutineContext.Element) element;
                acc3.getClass();
                CoroutineContext left = element2;
                // Any existing element with the same key is removed first, so the new element
                // replaces it. If nothing else remains, the element alone is the result.
                CoroutineContext minusKey = acc3.minusKey(element2.getKey());
                EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
                if (minusKey != empty) {
                    // The interceptor element is always kept as the outermost entry.
                    ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
                    ContinuationInterceptor interceptor = (ContinuationInterceptor) minusKey.get(interceptorKey);
                    if (interceptor == null) {
                        left = new CombinedContext(minusKey, element2);
                    } else {
                        CoroutineContext minusKey2 = minusKey.minusKey(interceptorKey);
                        if (minusKey2 == empty) {
                            left = new CombinedContext(left, interceptor);
                        } else {
                            // For example, with a Job and a Dispatcher interceptor as the
                            // accumulator and a Name element added, the result is ((Job, Name),
                            // Dispatcher).
                            left = new CombinedContext(new CombinedContext(minusKey2, element2), interceptor);
                        }
                    }
                }
                return left;
            case 2:
                return Boolean.valueOf(((Boolean) acc).booleanValue());
            case 3:
                return ((CoroutineContext) acc).plus((CoroutineContext.Element) element);
            case 4:
                return ((CoroutineContext) acc).plus((CoroutineContext.Element) element);
            case 5:
                return acc;
            case 6:
                if (acc == null) {
                    CoroutineContext.Element element3 = (CoroutineContext.Element) element;
                } else {
                    Failures.unexpected();
                }
                return null;
            default:
                return (ThreadContextState) acc;
        }
    }
}
