package unnamed;

import android.util.Log;

/**
 * The default uncaught-exception handler FastApp installs: logs the crash with the thread and the
 * last screen shown, then hands it to the handler that was installed before (which ends the
 * process on Android, or fails the test under Robolectric).
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    /** Simple name of the last activity created or resumed; LifecycleTracker kind 3 keeps it. */
    public static volatile String lastScreen;

    public final Thread.UncaughtExceptionHandler previous;

    public CrashReporter(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            // The volatile is read once into a local, so the check and the message see the same
            // value.
            String screen = lastScreen;
            Log.e("FastApp", "Erro não tratado na thread " + thread.getName()
                    + (screen != null ? " (tela " + screen + ")" : ""), error);
        } catch (Throwable ignored) {
            // Logging must never keep the crash from reaching the previous handler.
        }
        // previous is null when no handler was installed before; then the JVM's usual message is
        // printed instead.
        Thread.UncaughtExceptionHandler previous = this.previous;
        if (previous != null) {
            previous.uncaughtException(thread, error);
        } else {
            // What the JVM prints when no handler is installed.
            System.err.print("Exception in thread \"" + thread.getName() + "\" ");
            error.printStackTrace(System.err);
        }
    }
}
