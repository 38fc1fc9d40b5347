/*
 * The constructor keeps the given list references without copying them, and nothing reads them
 * until toReal runs; the two lazy factory lists are not final and can be replaced before then.
 */
package unnamed;

import java.util.List;

import coil3.decode.Decoder;
import coil3.fetch.Fetcher;
import coil3.intercept.Interceptor;
import coil3.key.Keyer;
import coil3.map.Mapper;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/**
 * Coil 3 ComponentRegistry look-alike with its five lists: interceptors, (mapper, type) pairs,
 * (keyer, type) pairs, lazy fetcher-factory lists and lazy decoder-factory lists. {@link #toReal()}
 * builds the real registry from them, in order.
 */
public final class ComponentRegistry {
    public final List interceptors;
    public final List mappers;
    public final List keyers;
    public List lazyFetcherFactories;
    public List lazyDecoderFactories;

    public ComponentRegistry(List interceptors, List mappers, List keyers, List lazyFetcherFactories, List lazyDecoderFactories) {
        this.interceptors = interceptors;
        this.mappers = mappers;
        this.keyers = keyers;
        this.lazyFetcherFactories = lazyFetcherFactories;
        this.lazyDecoderFactories = lazyDecoderFactories;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public coil3.ComponentRegistry toReal() {
        // Each list is cast element by element, so an element of the wrong type throws
        // ClassCastException in its loop before build runs. Elements are added in list order, and
        // the factory functions are handed over without being invoked here.
        coil3.ComponentRegistry.Builder builder = new coil3.ComponentRegistry.Builder();
        for (Object interceptor : interceptors) {
            builder.add((Interceptor) interceptor);
        }
        for (Object entry : mappers) {
            Pair pair = (Pair) entry;
            builder.add((Mapper) pair.getFirst(), (KClass) pair.getSecond());
        }
        for (Object entry : keyers) {
            Pair pair = (Pair) entry;
            builder.add((Keyer) pair.getFirst(), (KClass) pair.getSecond());
        }
        for (Object factories : lazyFetcherFactories) {
            builder.addFetcherFactories((Function0) factories);
        }
        for (Object factories : lazyDecoderFactories) {
            builder.addDecoderFactories((Function0) factories);
        }
        return builder.build();
    }
}
