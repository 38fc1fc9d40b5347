package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/** kotlinx builders as the Java callers use them: launch(scope, context, block, $default mask). */
public class CoroutineBuilders {

    /** The account last accepted by the login dialog (LoginSubmitListener); it prefills the next one. */
    public static volatile String savedUser;
    public static volatile String savedPassword;

    /** Bit 0 of mask: the context takes its default (none); the start is always the default one. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        CoroutineContext given = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, given, CoroutineStart.DEFAULT, block);
    }

    public static CoroutineScope scope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * Coil's Map.toImmutableMap(): the empty map, a singleton map, or an unmodifiable copy in the
     * source's order, so later changes to the source do not show through.
     */
    public static <K, V> java.util.Map<K, V> copyOf(java.util.Map<K, V> map) {
        switch (map.size()) {
            case 0:
                return java.util.Collections.emptyMap();
            case 1: {
                java.util.Map.Entry<K, V> entry = map.entrySet().iterator().next();
                return java.util.Collections.singletonMap(entry.getKey(), entry.getValue());
            }
            default:
                return java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<K, V>(map));
        }
    }

    /** media3 Log.e(tag, message, throwable): logs the message with the throwable's stack trace. */
    public static void logError(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.e(tag, message, throwable);
    }
}
