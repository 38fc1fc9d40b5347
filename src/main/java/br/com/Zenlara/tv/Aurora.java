/*
 * Custom view that draws animated soft colored blobs. Each of the three colors gets an antialiased
 * paint. onSizeChanged sets each blob's radius from the view size and gives the paint a radial
 * gradient that fades to transparent. onDraw moves each blob along sine paths by elapsed time and
 * keeps redrawing every 50 ms while the view is shown. Until onSizeChanged has run, radii are 0
 * and paints have no shader.
 */
package br.com.Zenlara.tv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public final class Aurora extends View {
    public final int[] colors;
    public final Paint[] paints;
    public final float[] radii;
    public final Matrix matrix;
    public final long startTime;

    public Aurora(Context context) {
        this(context, null);
    }

    public Aurora(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        colors = new int[]{-2142247984, -2139464449, 1728011422};
        int[] iArr = colors;
        Paint[] paintArr = new Paint[iArr.length];
        for (int i = 0; i < iArr.length; i++) {
            // Flag 1 is Paint.ANTI_ALIAS_FLAG.
            paintArr[i] = new Paint(1);
        }
        paints = paintArr;
        radii = new float[colors.length];
        matrix = new Matrix();
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Shader shader;
        double d = (SystemClock.uptimeMillis() - startTime) / 1000.0d;
        float width = getWidth();
        float height = getHeight();
        int length = colors.length;
        for (int i = 0; i < length; i++) {
            double d2 = i;
            // Each blob has its own period of 14 + 5i seconds (14, 19 and 24 s) and a phase offset
            // of 2.1·i, so the blobs stay out of step.
            double d3 = (d2 * 2.1d) + (d / (14.0d + (i * 5))) * 2.0d * 3.141592653589793d;
            // The centre stays within 12%–88% of the width and 15%–75% of the height.
            float f = ((((float) Math.sin(d3)) * 0.38f) + 0.5f) * width;
            float f2 = ((((float) Math.sin((d3 * 0.7d) + d2)) * 0.3f) + 0.45f) * height;
            Matrix matrix = this.matrix;
            // The gradient was built centred at the origin, so translating its local matrix moves
            // its centre onto the circle being drawn.
            matrix.setTranslate(f, f2);
            Shader shader2 = paints[i].getShader();
            if (!(shader2 == null || (shader = shader2) == null)) {
                shader.setLocalMatrix(matrix);
            }
            float f3 = radii[i];
            canvas.drawCircle(f, f2, f3, paints[i]);
        }
        // Re-invalidating only while shown stops the roughly 20 fps loop when the view is hidden.
        if (isShown()) {
            postInvalidateDelayed(50);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldwidth, int oldh) {
        int[] iIntRange = colors;
        int ls = iIntRange.length;

        for (int i = 0; i < ls; i++){
            int color = iIntRange[i];
            // Radii grow by color index; for example, at 1920×1080 they are 864, 1017.6 and
            // 1171.2.
            float max = Math.max(w, h) * (0.45f + (i * 0.08f));
            radii[i] = max;
            float[] fArr = radii;
            float f = fArr[i];
            // RadialGradient rejects a radius of 0 or less, so the shader gets at least 1. The
            // stored radii keep the unclamped value.
            if (f < 1.0f) {
                f = 1.0f;
            }
            // Masking with 0xFFFFFF keeps the RGB and clears the alpha, so each blob fades to the
            // same hue fully transparent. CLAMP keeps everything beyond the radius transparent.
            paints[i].setShader(new RadialGradient(0.0f, 0.0f, f, color, color & 16777215, Shader.TileMode.CLAMP));
        }
    }
}
