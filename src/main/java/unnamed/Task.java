package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 look-alike. Implementers override one of invoke, call, execute, launch, get,
 * resolve or run; callers may call any of them, and each default hands on to the next until it
 * reaches the one the implementer wrote.
 */
public interface Task extends Function0<Object>, Runnable {

    @Override
    default Object invoke() {
        return call();
    }

    default Object call() {
        return execute();
    }

    default Object execute() {
        return launch();
    }

    default Object launch() {
        return get();
    }

    default Object get() {
        return resolve();
    }

    default Object resolve() {
        // An implementer must override one of the seven methods. With none, the chain loops back
        // to invoke until the stack overflows.
        if (overrides(this, "run")) {
            run();
            // run returns nothing, so Unit stands in for its result.
            return Unit.INSTANCE;
        }
        return invoke();
    }

    @Override
    default void run() {
        // Used only when run is not written. It goes through the chain to the method the
        // implementer wrote.
        invoke();
    }

    /** Whether the object's class writes the named no-argument method itself. */
    static boolean overrides(Object target, String name, Class<?>... parameterTypes) {
        try {
            // getMethod sees only public methods. A non-default result means the class, not this
            // interface, supplies the method.
            return !target.getClass().getMethod(name, parameterTypes).isDefault();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }
}
