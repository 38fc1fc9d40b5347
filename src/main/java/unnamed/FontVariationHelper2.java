package unnamed;

import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;
import androidx.core.util.Consumer;

public final class FontVariationHelper2 {
    public final Consumer listener;
    public Typeface typeface;
    public final TextView textView;
    public Typeface baseTypeface;
    public String fontVariationSettings;

    public FontVariationHelper2(TextView textView, Consumer listener) {
        this.textView = textView;
        this.listener = listener;
    }

    public final boolean applyFontVariationSettings(String fontVariationSettings) {
        Typeface typeface2;
        Typeface typeface = this.baseTypeface;
        Paint paint = this.textView.getPaint();
        // A typeface set on the paint by other code replaces baseTypeface as the base for this
        // call, so that outside change is kept rather than overwritten.
        if (this.typeface != paint.getTypeface()) {
            Log.w("FontVarSettings", "getPaint().getTypeface() changed unexpectedly. App code should not modify the result of getPaint().");
            typeface = paint.getTypeface();
        }

        int fontWeightAdjustment = 0;
        if (Build.VERSION.SDK_INT >= 31) {
            Configuration configuration = this.textView.getContext().getResources().getConfiguration();
            // Integer.MAX_VALUE is the platform's undefined adjustment and counts as no
            // adjustment.
            fontWeightAdjustment = configuration.fontWeightAdjustment == Integer.MAX_VALUE ? 0 : configuration.fontWeightAdjustment;
        }

        typeface2 = FontVariationHelper.getWeightTypeface(typeface, fontVariationSettings, fontWeightAdjustment == Integer.MAX_VALUE ? 0 : fontWeightAdjustment);
        // On null nothing changes: the stored typeface, the settings and the listener keep their
        // previous state.
        if (typeface2 != null) {
            this.typeface = typeface2;
            this.listener.accept(typeface2);
            this.fontVariationSettings = fontVariationSettings;
            return true;
        }
        return false;
    }

}
