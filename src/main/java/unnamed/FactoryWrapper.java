package unnamed;

import java.util.Collections;
import java.util.List;

import coil3.decode.Decoder;
import kotlin.jvm.functions.Function0;

/**
 * Coil ComponentRegistry.Builder's {@code { listOf(it) }} for one decoder factory (kind 0, the only
 * kind built): a lazy list that yields just that factory.
 */
public final class FactoryWrapper implements Function0<List> {
    public final Decoder.Factory factory;
    public final byte kind;

    public FactoryWrapper(Decoder.Factory factory, byte kind) {
        this.factory = factory;
        this.kind = kind;
    }

    @Override
    public List invoke() {
        // Kind is not checked; each call returns a new immutable one-element list holding just
        // this factory.
        return Collections.singletonList(factory);
    }
}
