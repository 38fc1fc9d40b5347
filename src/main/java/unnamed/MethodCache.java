package unnamed;

import android.os.Build;
import android.os.Trace;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * androidx.core TraceCompat look-alike: the reflective handle on the hidden Trace.isTagEnabled(long),
 * looked up once when the class loads and only before API 29 (where Trace has no public form of
 * it); null from API 29 on or when the lookup fails. Reading it is what makes the lookup run.
 */
public final class MethodCache {
    public static final Method method;

    static {
        Method isTagEnabled = null;
        // From API 29 the lookup is skipped and method stays null.
        if (Build.VERSION.SDK_INT < 29) {
            try {
                isTagEnabled = Trace.class.getMethod("isTagEnabled", long.class);
            } catch (Exception e) {
                // A failed lookup is logged at info level and leaves method null. Users must check
                // for null.
                Log.i("TraceCompat", "Unable to initialize via reflection.", e);
            }
        }
        method = isTagEnabled;
    }

    private MethodCache() {
    }
}
