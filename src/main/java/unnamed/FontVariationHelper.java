/*
 * TextView and Typeface helpers for font variation settings and auto-sizing. getWeightTypeface
 * derives a typeface whose wght axis is shifted by a weight delta. It builds the typeface through
 * a shared static Paint and keeps up to 30 results in an LRU cache, keyed by the base typeface,
 * the original settings string and the delta. Setters clear settings that equal the current ones
 * before applying them.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.FontVariationAxis;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.TextView;

import java.util.Objects;
import kotlin.Triple;

public abstract class FontVariationHelper {
    /**
     * Scratch Paint shared by all derivations, created on first use and reused without locking.
     */
    public static Paint paint;
    public static final LruCache typefaceCache = new LruCache(30);

    public static void setFontVariationSettings(TextView textView, String str) {
        if (Objects.equals(getFontVariationSettings(textView), str)) {
            // The platform treats setting an equal string as no change, so clearing first makes it
            // apply the settings again.
            textView.setFontVariationSettings("");
        }
        textView.setFontVariationSettings(str);
    }

    public static String getFontVariationSettings(TextView textView) {
        return textView.getFontVariationSettings();
    }

    public static int getAutoSizeStepGranularity(TextView textView) {
        return textView.getAutoSizeStepGranularity();
    }

    public static void setAutoSizeUniform(TextView textView, int i, int i2, int i3) {
        textView.setAutoSizeTextTypeUniformWithConfiguration(i, i2, i3, 0);
    }

    public static void setAutoSizePresetSizes(TextView textView, int[] iArr) {
        textView.setAutoSizeTextTypeUniformWithPresetSizes(iArr, 0);
    }

    public static Typeface getWeightTypeface(Typeface typeface, String str, int i) {
        FontVariationAxis[] axisArrFromFontVariationSettings;
        Paint paint2;
        // The key is built before str is rewritten below, so it holds the settings as passed in.
        Triple cacheKey = new Triple(typeface, str, i);
        LruCache typefaceCache2 = typefaceCache;
        Typeface typeface2 = (Typeface) typefaceCache2.get(cacheKey);
        if (typeface2 != null) {
            return typeface2;
        }
        paint2 = paint;
        if (paint2 == null) {
            paint2 = new Paint();
            paint = paint2;
        }
        // A delta of 0 leaves the settings string untouched.
        if (i != 0) {
            if (TextUtils.isEmpty(str)) {
                axisArrFromFontVariationSettings = new FontVariationAxis[0];
            } else {
                axisArrFromFontVariationSettings = FontVariationAxis.fromFontVariationSettings(str);
            }
            // Settings that cannot be parsed are applied unchanged
            if (axisArrFromFontVariationSettings != null) {
                boolean z = false;
                for (int i2 = 0; i2 < axisArrFromFontVariationSettings.length; i2++) {
                    FontVariationAxis fontVariationAxis = axisArrFromFontVariationSettings[i2];
                    if ("wght".equals(fontVariationAxis.getTag())) {
                        float styleValue = fontVariationAxis.getStyleValue() + i;
                        // Each wght axis is shifted by the delta and clamped to the range 1 to
                        // 1000. For example, 700 with a delta of 400 gives 1100, which is stored
                        // as 1000.
                        axisArrFromFontVariationSettings[i2] = new FontVariationAxis("wght", styleValue < 1.0f ? 1.0f : Math.min(styleValue, 1000.0f));
                        z = true;
                    }
                }
                // Without a wght axis, one is appended using a base of 400. For example, a delta
                // of -500 gives -100, which is raised to 1.
                if (!z) {
                    FontVariationAxis[] fontVariationAxisArr = new FontVariationAxis[axisArrFromFontVariationSettings.length + 1];
                    System.arraycopy(axisArrFromFontVariationSettings, 0, fontVariationAxisArr, 0, axisArrFromFontVariationSettings.length);
                    float f = 400 + i;
                    fontVariationAxisArr[axisArrFromFontVariationSettings.length] = new FontVariationAxis("wght", f < 1.0f ? 1.0f : Math.min(f, 1000.0f));
                    axisArrFromFontVariationSettings = fontVariationAxisArr;
                }
                // The edited axes are turned back into a settings string.
                str = FontVariationAxis.toFontVariationSettings(axisArrFromFontVariationSettings);
            }
        }
        if (Objects.equals(paint2.getFontVariationSettings(), str)) {
            paint2.setFontVariationSettings(null);
        }
        paint2.setTypeface(typeface);
        // The derived typeface is cached only when the paint accepts the settings. Otherwise null
        // is returned, nothing is cached, and the same key is built again on the next call.
        if (paint2.setFontVariationSettings(str)) {
            Typeface typeface3 = paint2.getTypeface();
            typefaceCache2.put(cacheKey, typeface3);
            return typeface3;
        }
        return null;
    }
}
