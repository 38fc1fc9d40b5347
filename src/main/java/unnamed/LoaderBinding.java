package unnamed;

import java.util.Collections;
import java.util.List;

import coil3.fetch.Fetcher;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Coil ComponentRegistry.Builder.add(Fetcher.Factory, KClass)'s lazy entry (kind 2, the only kind
 * built): yields the one pair (factory, type) when the registry flattens its fetcher factories.
 */
public final class LoaderBinding implements Function0<List> {
    public final Fetcher.Factory factory;
    public final KClass type;
    /**
     * Not read here.
     */
    public final byte kind;

    public LoaderBinding(Fetcher.Factory factory, KClass type, byte kind) {
        this.factory = factory;
        this.type = type;
        this.kind = kind;
    }

    @Override
    public List invoke() {
        // Builds a fresh one-element list on every call, holding the factory first and the type
        // second.
        return Collections.singletonList(new Pair(factory, type));
    }
}
