/*
 * Adapts the platform insets listener to an androidx OnApplyWindowInsetsListener, converting
 * insets to WindowInsetsCompat for the callback and back again. Below API 30 it also dispatches
 * the raw insets through InsetsUtils and remembers the last insets, so it can tell repeats from
 * new values.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.WeakHashMap;

public final class WindowInsetsApplier implements View.OnApplyWindowInsetsListener {

    public final View view;
    public final OnApplyWindowInsetsListener callback;
    public WindowInsetsCompat lastInsets;

    public WindowInsetsApplier(View view, OnApplyWindowInsetsListener callback) {
        this.view = view;
        this.callback = callback;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat windowInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        OnApplyWindowInsetsListener callback = this.callback;
        if (Build.VERSION.SDK_INT < 30) {
            InsetsUtils.dispatch(insets, this.view);
            // Below API 30, insets equal to the last ones go straight to the callback, without
            // updating lastInsets or requesting another pass.
            if (windowInsets.equals(lastInsets)) {
                return callback.onApplyWindowInsets(v, windowInsets)
                        .toWindowInsets();
            }
        }
        lastInsets = windowInsets;
        WindowInsetsCompat result = callback.onApplyWindowInsets(v, windowInsets);
        if (Build.VERSION.SDK_INT >= 30) {
            return result.toWindowInsets();
        }
        WeakHashMap viewMap = ViewRegistry.viewMap;
        // Below API 30, new insets are followed by another requestApplyInsets on the view once the
        // callback has run.
        v.requestApplyInsets();
        return result.toWindowInsets();
    }
}
