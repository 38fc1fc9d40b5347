package unnamed;

import java.util.Collections;

import kotlin.Pair;
import kotlin.reflect.KClass;

/**
 * Coil 3 lazy component entry (kind 2, the only kind its caller builds): the Kotlin lambda
 * {@code { listOf(factory to type) }} that ComponentRegistry's lazy fetcher-factory list holds.
 */
public final class ServiceEntry implements Task {
    public final Object factory;
    public final KClass type;
    public final byte kind;

    public ServiceEntry(Object factory, KClass type, byte kind) {
        this.factory = factory;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // Only kind 2 builds a list. Any other kind throws instead of returning one.
        switch (kind) {
            case 2:
                // Builds a new one-element list holding the (factory, type) pair on each call.
                return Collections.singletonList(new Pair(factory, type));
            default:
                throw new IllegalStateException("ServiceEntry kind " + kind);
        }
    }
}
