package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin Function1 look-alike. Implementers override one of invoke, map, apply, compute, format or
 * onResult; callers may call any of them, and each default hands on to the next until it reaches
 * the one the implementer wrote.
 */
public interface ResultCallback extends Function1<Object, Object> {

    @Override
    default Object invoke(Object value) {
        return map(value);
    }

    default Object map(Object value) {
        return apply(value);
    }

    default Object apply(Object value) {
        return compute(value);
    }

    default Object compute(Object value) {
        return format(value);
    }

    /**
     * The chain ends here. If onResult is overridden, it gets the value and Unit is returned.
     * Otherwise the call goes back to invoke, so an implementer must override at least one link or
     * the calls recurse until the stack overflows.
     */
    default Object format(Object value) {
        if (Task.overrides(this, "onResult", Object.class)) {
            onResult(value);
            return Unit.INSTANCE;
        }
        return invoke(value);
    }

    /**
     * The default goes to invoke, so overriding any link of the chain also serves onResult
     * callers.
     */
    default void onResult(Object value) {
        invoke(value);
    }
}
