/*
 * Lazily creates one process-wide instance that wraps appcompat's ResourceManagerInternal,
 * installs AppCompatHooks on it once and loads drawables through it.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class DrawableManager {
    public static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public static DrawableManager instance;
    public androidx.appcompat.widget.ResourceManagerInternal resourceManager;

    /**
     * Both static methods lock the class, so concurrent first calls still build only one instance.
     */
    public static synchronized DrawableManager getInstance() {
        if (instance == null) {
            create();
        }
        return instance;
    }

    public static synchronized void create() {
        if (instance == null) {
            instance = new DrawableManager();
            instance.resourceManager = androidx.appcompat.widget.ResourceManagerInternal.get();
            instance.resourceManager.setHooks(AppCompatHooks.get());
        }
    }

    /**
     * Locks this instance, so drawable loads through it run one at a time.
     */
    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.resourceManager.getDrawable(context, resId);
    }
}
