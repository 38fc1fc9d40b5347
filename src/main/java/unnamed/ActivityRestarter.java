package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * androidx.core ActivityRecreator look-alike: the reflective handles on ActivityThread and
 * Activity used to recreate an activity before API 28, looked up once when the class loads; each
 * is null when the lookup fails.
 */
public final class ActivityRestarter {
    private static final String LOG_TAG = "ActivityRecreator";

    /** Main-thread handler the recreate steps are posted to. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /** android.app.ActivityThread, or null. */
    public static final Class<?> threadClass = findThreadClass();

    /** Activity.mMainThread: the activity's ActivityThread. */
    public static final Field instanceField = findField("mMainThread");

    /** Activity.mToken: the activity's token. */
    public static final Field clientField = findField("mToken");

    /** ActivityThread.performStopActivity(IBinder, boolean, String). */
    public static final Method altField = findMethod("performStopActivity", IBinder.class, boolean.class, String.class);

    /** ActivityThread.performStopActivity(IBinder, boolean). */
    public static final Method mainField = findMethod("performStopActivity", IBinder.class, boolean.class);

    /** ActivityThread.requestRelaunchActivity(...), looked up only on API 26 and 27. */
    public static final Method relaunchMethod = needsRelaunchCall()
            ? findMethod("requestRelaunchActivity", IBinder.class, List.class, List.class, int.class, boolean.class,
                    Configuration.class, Configuration.class, boolean.class, boolean.class)
            : null;

    private ActivityRestarter() {
    }

    /**
     * Queues ActivityThread.performStopActivity at the front of the main queue when the paused
     * activity is still the one being recreated (same token and hash code), so that it gets its
     * onStop before being relaunched. Returns whether the stop was queued.
     */
    public static boolean queueStopIfNeeded(Object recreatingToken, int recreatingHashCode, Activity activity) {
        // A field whose lookup failed is null here and throws. The catch below turns that into
        // false, with nothing queued.
        try {
            Object token = clientField.get(activity);
            // Both the token (by identity) and the hash code must match. Otherwise another
            // activity instance is left alone.
            if (token != recreatingToken || activity.hashCode() != recreatingHashCode) {
                return false;
            }
            Object activityThread = instanceField.get(activity);
            // Queued at the front so the stop runs ahead of messages already waiting, including
            // the relaunch.
            handler.postAtFrontOfQueue(() -> {
                try {
                    // The three-argument form is preferred; the two-argument one is used when it
                    // was not found.
                    if (altField != null) {
                        altField.invoke(activityThread, token, false, "AppCompat recreation");
                    } else {
                        mainField.invoke(activityThread, token, false);
                    }
                } catch (RuntimeException e) {
                    // Only the system's own "Unable to stop" failure is let through.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null
                            && e.getMessage().startsWith("Unable to stop")) {
                        // Rethrown only for a plain RuntimeException whose message starts with
                        // "Unable to stop". Subclasses and other messages are swallowed.
                        throw e;
                    }
                } catch (Throwable t) {
                    // Reflection failures are logged, not thrown, so the main thread keeps
                    // running.
                    Log.e(LOG_TAG, "Exception while invoking performStopActivity", t);
                }
            });
            return true;
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Exception while fetching field values", t);
            return false;
        }
    }

    private static boolean needsRelaunchCall() {
        // Only API 26 and 27 get the relaunch lookup; elsewhere relaunchMethod stays null.
        return Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27;
    }

    private static Class<?> findThreadClass() {
        try {
            return Class.forName("android.app.ActivityThread");
        } catch (Throwable t) {
            // Without this class, every ActivityThread method lookup gives null.
            return null;
        }
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            // setAccessible lets the private Activity fields be read; any failure leaves the field
            // null.
            return field;
        } catch (Throwable t) {
            return null;
        }
    }

    private static Method findMethod(String name, Class<?>... parameterTypes) {
        // threadClass must stay declared above the Method fields, since static fields initialize
        // in source order. Below them it would still be null here, and every lookup would give
        // null.
        if (threadClass == null) {
            return null;
        }
        try {
            Method method = threadClass.getDeclaredMethod(name, parameterTypes);
            method.setAccessible(true);
            return method;
        } catch (Throwable t) {
            return null;
        }
    }
}
