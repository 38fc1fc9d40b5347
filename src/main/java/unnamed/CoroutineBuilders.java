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

    /**
     * media3 CeaUtil.consume: writes the closed captions in the SEI payloads of the buffer, from its
     * position to its limit, to the caption outputs at the given time; the buffer ends up read.
     */
    public static void consumeCaptions(long presentationTimeUs, ParsableBytes seiBuffer, androidx.media3.extractor.TrackOutput[] outputs) {
        // The media3 wrapper reads the same backing array with the limit as its size, so no bytes
        // are copied; the start position is carried over next.
        androidx.media3.common.util.ParsableByteArray payload = new androidx.media3.common.util.ParsableByteArray(seiBuffer.data, seiBuffer.limit);
        payload.setPosition(seiBuffer.position);
        androidx.media3.extractor.CeaUtil.consume(presentationTimeUs, payload, outputs);
        // consume advances only the wrapper, so this buffer's position is moved to the limit here
        // to mark the payload as read.
        seiBuffer.setPosition(seiBuffer.limit);
    }

    /** media3 Log.w: a warning in the log under the tag. */
    public static void logWarning(String tag, String message) {
        androidx.media3.common.util.Log.w(tag, message);
    }

    /** The account last accepted by the login dialog (LoginSubmitListener); it prefills the next one. */
    public static volatile String savedUser;
    public static volatile String savedPassword;

    /** Bit 0 of mask: the context takes its default (none); the start is always the default one. */
    public static Job launch(CoroutineScope scope, CoroutineContext context, Function2 block, int mask) {
        // With bit 1 set, whatever was passed in context is ignored.
        CoroutineContext given = (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, given, CoroutineStart.DEFAULT, block);
    }

    /**
     * Watched fraction stored for key in prefs "progresso": the position under key over the
     * duration under key|d; null when none is stored.
     */
    public static Float readFloat(android.content.Context context, String key) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("progresso", 0);
        // A missing or non-positive duration gives null, which also avoids dividing by zero. For
        // example, position 30000 over duration 120000 gives 0.25.
        long duration = prefs.getLong(key + "|d", 0L);
        if (!prefs.contains(key) || duration <= 0L) {
            return null;
        }
        // The fraction is not clamped: a stored position past the duration gives more than 1.
        return prefs.getLong(key, 0L) / (float) duration;
    }

    /**
     * The channel list link changed (ClearDataClickListener): the ETags kept for the old host's files are dropped, so
     * both live lists are fetched in full from the new CollectionUtils.channelsUrl, on the IO dispatcher.
     */
    public static Job reloadChannels(android.content.Context context) {
        // The application context is held because the job can outlive the calling screen; the
        // given context is the fallback when that is null.
        android.content.Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, Dispatchers.IO, CoroutineStart.DEFAULT, (scope, completion) -> {
            // The migration runs before CacheHolder.load in the same job, so the load sees its
            // result.
            CollectionUtils.migrateChannelLists(app);
            CacheHolder.load(app);
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * The movie list link changed: the movie lists kept in files/vod came from the old host, so the folder is deleted
     * and the loaded data dropped (as on a memory trim); they are fetched from the new CollectionUtils.moviesUrl on
     * next use.
     */
    public static Job reloadMovies(android.content.Context context) {
        android.content.Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE, Dispatchers.IO, CoroutineStart.DEFAULT, (scope, completion) -> {
            // deleteRecursively reports a partial failure only through its return value; that
            // value is ignored and the loaded data is dropped anyway.
            kotlin.io.FilesKt.deleteRecursively(new java.io.File(app.getFilesDir(), "vod"));
            StartupHelper.current = null;
            StartupHelper.pending = null;
            // entries is guarded by its own monitor. current and pending are cleared before it
            // without that lock.
            synchronized (StartupHelper.entries) {
                StartupHelper.entries.clear();
            }
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Same as scopeOf: both wrap the context in a new scope.
     */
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
        // The copy is taken here, so later changes to map do not show through; a single entry
        // becomes a singleton map.
        switch (map.size()) {
            case 0:
                return java.util.Collections.emptyMap();
            case 1: {
                java.util.Map.Entry<K, V> entry = map.entrySet().iterator().next();
                return java.util.Collections.singletonMap(entry.getKey(), entry.getValue());
            }
            default:
                // LinkedHashMap keeps the source's iteration order.
                return java.util.Collections.unmodifiableMap(new java.util.LinkedHashMap<K, V>(map));
        }
    }

    /** androidx.collection ContainerHelpers.EMPTY_INTS / EMPTY_OBJECTS: the shared arrays of an empty ArraySet. */
    public static final int[] EMPTY_INTS = new int[0];
    /**
     * Shared by every empty set; being zero-length, they can never hold changed data.
     */
    public static final Object[] EMPTY_OBJECTS = new Object[0];

    /**
     * androidx.collection ArraySet indexOf(key, hash): the index of key among the entries with that hash
     * (hashes sorted), else the bitwise complement of where it would be inserted (after its equal hashes).
     */
    public static int indexOf(ArraySet set, Object key, int hash) {
        // Binary search over the first count hashes. On a miss, ~lo marks the slot that keeps
        // hashes sorted.
        int n = set.count;
        if (n == 0) {
            // ~0 is -1, meaning insert at index 0.
            return ~0;
        }
        int lo = 0;
        int hi = n - 1;
        int index = -1;
        while (lo <= hi) {
            // The unsigned shift keeps the midpoint non-negative even if lo + hi overflows.
            int mid = (lo + hi) >>> 1;
            int midVal = set.hashes[mid];
            if (midVal < hash) {
                lo = mid + 1;
            } else if (midVal > hash) {
                hi = mid - 1;
            } else {
                index = mid;
                break;
            }
        }
        if (index < 0) {
            return ~lo;
        }
        if (java.util.Objects.equals(key, set.values[index])) {
            return index;
        }
        // Equal hashes form a run. Searching forward first leaves end just past the run, which is
        // where a new key goes. For example, with hashes [3,5,5,7], an unmatched key of hash 5
        // found at 1 gives end 3 and returns ~3 = -4.
        int end = index + 1;
        for (; end < n && set.hashes[end] == hash; end++) {
            if (java.util.Objects.equals(key, set.values[end])) {
                return end;
            }
        }
        // The backward search only finds matches; it does not move the insertion point.
        for (int i = index - 1; i >= 0 && set.hashes[i] == hash; i--) {
            if (java.util.Objects.equals(key, set.values[i])) {
                return i;
            }
        }
        return ~end;
    }

    /** media3 Log.e(tag, message, throwable): logs the message with the throwable's stack trace. */
    public static void logError(String tag, String message, Throwable throwable) {
        androidx.media3.common.util.Log.e(tag, message, throwable);
    }

    /** Kotlin {@code Continuation.intercepted()}: the continuation wrapped by its context's dispatcher. */
    public static kotlin.coroutines.Continuation intercepted(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}
