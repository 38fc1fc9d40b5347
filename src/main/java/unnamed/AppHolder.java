package unnamed;

import android.app.Application;

/** Holds the running Application, set once by FastApp.onCreate. */
public final class AppHolder {
    /**
     * Null until FastApp.onCreate has run; read it only after that.
     */
    public static Application app;

    private AppHolder() {
    }
}
