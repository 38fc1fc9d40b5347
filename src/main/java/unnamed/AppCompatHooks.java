package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.ResourceManagerInternal;

import java.lang.reflect.Field;

/**
 * The resource-manager hooks of appcompat's AppCompatDrawableManager (which drawables it builds
 * itself, such as the rating-bar layers, and how it tints the abc_* drawables), for the copy
 * DrawableManager to install. They are appcompat's own: AppCompatDrawableManager.preload() installs
 * them into the shared ResourceManagerInternal, whose hooks field they are read from once; every
 * call is handed on to them.
 */
public final class AppCompatHooks implements ResourceManagerInternal.ResourceManagerHooks {
    /**
     * Built once, under the class lock in get().
     */
    private static AppCompatHooks instance;
    private final ResourceManagerInternal.ResourceManagerHooks hooks;

    private AppCompatHooks(ResourceManagerInternal.ResourceManagerHooks hooks) {
        this.hooks = hooks;
    }

    /**
     * Throws IllegalStateException when the mHooks field cannot be found or read.
     */
    public static synchronized AppCompatHooks get() {
        if (instance == null) {
            // Run first so appcompat's hooks are installed before the field is read.
            AppCompatDrawableManager.preload();
            try {
                Field field = ResourceManagerInternal.class.getDeclaredField("mHooks");
                field.setAccessible(true);
                Object hooks = field.get(ResourceManagerInternal.get());
                // When the shared manager already holds one of these, it is reused rather than
                // wrapped again.
                if (hooks instanceof AppCompatHooks) {
                    instance = (AppCompatHooks) hooks;
                } else {
                    // Wrapped: every override below hands its call on unchanged.
                    instance = new AppCompatHooks((ResourceManagerInternal.ResourceManagerHooks) hooks);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("appcompat resource manager hooks not found", e);
            }
        }
        return instance;
    }

    @Override
    public Drawable createDrawableFor(ResourceManagerInternal resourceManager, Context context, int resId) {
        return hooks.createDrawableFor(resourceManager, context, resId);
    }

    @Override
    public boolean tintDrawable(Context context, int resId, Drawable drawable) {
        return hooks.tintDrawable(context, resId, drawable);
    }

    @Override
    public ColorStateList getTintListForDrawableRes(Context context, int resId) {
        return hooks.getTintListForDrawableRes(context, resId);
    }

    @Override
    public boolean tintDrawableUsingColorFilter(Context context, int resId, Drawable drawable) {
        return hooks.tintDrawableUsingColorFilter(context, resId, drawable);
    }

    @Override
    public PorterDuff.Mode getTintModeForDrawableRes(int resId) {
        return hooks.getTintModeForDrawableRes(resId);
    }
}
