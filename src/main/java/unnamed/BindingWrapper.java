package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

/**
 * Coil ComponentRegistry.Builder's {@code { listOf(it) }} for one fetcher binding (kind 2, the only
 * kind built): a lazy list that yields just the (Fetcher.Factory, KClass) pair it was made with.
 */
public final class BindingWrapper implements Function0<List> {
    public final Pair binding;
    public final byte kind;

    /**
     * Kind is stored but never read; every instance behaves the same.
     */
    public BindingWrapper(Pair binding, byte kind) {
        this.binding = binding;
        this.kind = kind;
    }

    @Override
    public List invoke() {
        // Each call returns a new immutable list holding only this binding.
        return Collections.singletonList(binding);
    }
}
