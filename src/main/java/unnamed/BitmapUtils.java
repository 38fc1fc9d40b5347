/*
 * Reports a Drawable's size in pixels and holds the bitmap configs picked by platform level. When
 * the drawable is a BitmapDrawable that has a bitmap, the bitmap's own dimensions are used.
 * Otherwise the drawable's intrinsic size is used.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public abstract class BitmapUtils {


    public static final int getDrawableHeight(Drawable $this$intrinsicHeightShared) {
        Bitmap bitmap;
        Drawable drawable = $this$intrinsicHeightShared;
        BitmapDrawable drawable2 = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        // Falls back to getIntrinsicHeight when the drawable is not a BitmapDrawable or getBitmap
        // returns null. Otherwise it returns the bitmap's raw height, which is not scaled for
        // display density.
        return (drawable2 == null || (bitmap = drawable2.getBitmap()) == null) ? $this$intrinsicHeightShared.getIntrinsicHeight() : bitmap.getHeight();
    }


    public static final int getDrawableWidth(Drawable $this$intrinsicWidthShared) {
        Bitmap bitmap;
        Drawable drawable = $this$intrinsicWidthShared;
        BitmapDrawable drawable2 = drawable instanceof BitmapDrawable ? (BitmapDrawable) drawable : null;
        return (drawable2 == null || (bitmap = drawable2.getBitmap()) == null) ? $this$intrinsicWidthShared.getIntrinsicWidth() : bitmap.getWidth();
    }

    /**
     * From API 26 the list also offers RGBA_F16 as a second choice after ARGB_8888.
     */
    public static final Bitmap.Config[] preferredConfigs = Build.VERSION.SDK_INT >= 26 ? new Bitmap.Config[]{Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16} : new Bitmap.Config[]{Bitmap.Config.ARGB_8888};
    /**
     * HARDWARE bitmaps exist only from API 26, so older devices get ARGB_8888.
     */
    public static final Bitmap.Config defaultConfig = Build.VERSION.SDK_INT >= 26 ? Bitmap.Config.HARDWARE : Bitmap.Config.ARGB_8888;
}
