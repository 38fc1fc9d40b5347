package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import java.util.Collections;
import java.util.List;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;

/** Kotlin runtime statics the Java side calls under this name. */
public final class AndroidUtil {

    private AndroidUtil() {
    }

    /** The owner's lifecycleScope: cancelled when the owner is destroyed. */
    public static CoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static CoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /** Result.throwOnFailure: a resumed failure is thrown again in the coroutine body. */
    public static void throwOnFailure(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkNotNull(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static void checkResult(Object result) {
        ResultKt.throwOnFailure(result);
    }

    public static <T> List<T> listOf(T element) {
        return Collections.singletonList(element);
    }
}
