package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Coil 3 ComponentRegistry look-alike with public fields: interceptors ({@code entries}), mappers and
 * keyers as (component, type) pairs, and the fetcher and decoder factories, which are registered as
 * lists of lazy lists and flattened only on first read. CueTimeline's ComponentSet constructor is
 * ComponentRegistry.Builder(registry): it copies all five back into a builder.
 */
public final class ComponentSet {
    public final List entries;
    public final List mappings;
    public final List keys;
    /** Flattened fetcher factories, each a kotlin Pair of (Fetcher.Factory, KClass). */
    public final Logger lazyBindings;
    /** Flattened decoder factories. */
    public final Logger lazyFactories;

    public ComponentSet(List entries, List mappings, List keys, List<Function0<List>> lazyFetcherFactories, List<Function0<List>> lazyDecoderFactories) {
        this.entries = entries;
        this.mappings = mappings;
        this.keys = keys;
        this.lazyBindings = new Logger(new Task() {
            @Override
            public Object invoke() {
                // Captures the caller's list itself, so entries added before the first read are
                // included.
                return flatten(lazyFetcherFactories);
            }
        });
        this.lazyFactories = new Logger(new Task() {
            @Override
            public Object invoke() {
                return flatten(lazyDecoderFactories);
            }
        });
    }

    private static List flatten(List<Function0<List>> lazyLists) {
        ArrayList all = new ArrayList();
        for (Function0<List> lazyList : lazyLists) {
            // Lists are flattened in registration order. A null result makes addAll throw, and the
            // error reaches the first reader.
            all.addAll(lazyList.invoke());
        }
        return all;
    }
}
