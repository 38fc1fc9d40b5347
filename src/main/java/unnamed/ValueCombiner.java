package unnamed;

/**
 * Fold step whose behaviour is picked by kind, so one class serves several reductions over context
 * elements.
 */
public final class ValueCombiner implements Function2 {
    public final byte kind;

    public ValueCombiner(byte kind) {
        this.kind = kind;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object acc, Object element) {
        switch (this.kind) {
            // Joins element strings with ", ", so an empty accumulator yields just the element's
            // text with no leading separator.
            case 0:
                String acc2 = (String) acc;
                ContextElement current = (ContextElement) element;
                acc2.getClass();
                if (acc2.length() == 0) {
                    return current.toString();
                }
                StringBuilder sb = new StringBuilder(acc2);
                sb.append(", ");
                sb.append(current);
                return sb.toString();
            // Rebuilds the context with the new element replacing any of the same key; the
            // interceptor stays outermost.
            case 1:
                ExecutionContext acc3 = (ExecutionContext) acc;
                ContextElement element2 = (ContextElement) element;
                acc3.getClass();
                ExecutionContext left = element2;
                ExecutionContext minusKey = acc3.minusKey(element2.getKey());
                EmptyExecutionContext empty = EmptyExecutionContext.INSTANCE;
                // If nothing remains after removing the key, the element alone becomes the whole
                // context.
                if (minusKey != empty) {
                    // The interceptor element is always kept as the outermost entry.
                    InterceptorKey interceptorKey = InterceptorKey.INSTANCE;
                    InterceptorElement interceptor = (InterceptorElement) minusKey.get(interceptorKey);
                    if (interceptor == null) {
                        left = new CombinedExecutionContext((ContextElement) element2, minusKey);
                    } else {
                        ExecutionContext minusKey2 = minusKey.minusKey(interceptorKey);
                        // When the interceptor was the only other entry, only the interceptor and
                        // the element remain.
                        if (minusKey2 == empty) {
                            left = new CombinedExecutionContext(interceptor, left);
                        } else {
                            left = new CombinedExecutionContext(interceptor, new CombinedExecutionContext((ContextElement) element2, minusKey2));
                        }
                    }
                }
                return left;
            case 2:
                return Boolean.valueOf(((Boolean) acc).booleanValue());
            case 3:
                return ((ExecutionContext) acc).plus((ContextElement) element);
            case 4:
                return ((ExecutionContext) acc).plus((ContextElement) element);
            case 5:
                return acc;
            // A non-null accumulator here is treated as unexpected; the result is always null.
            case 6:
                if (acc == null) {
                    ContextElement element3 = (ContextElement) element;
                } else {
                    Failures.unexpected();
                }
                return null;
            default:
                return (ThreadContextState) acc;
        }
    }
}
