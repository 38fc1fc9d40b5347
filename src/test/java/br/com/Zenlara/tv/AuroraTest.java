/*
 * Checks the Aurora background view under Robolectric's native graphics mode, which really draws
 * pixels into bitmaps. laidOut measures and lays out a new view at an exact size, and that step is
 * what gives each blob its radius and shader. A draw made before any layout must leave the shaders
 * unset and the canvas blank.
 */
package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuroraTest {

    private static Aurora laidOut(int w, int h) {
        Aurora aurora = new Aurora(RuntimeEnvironment.getApplication());
        aurora.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        aurora.layout(0, 0, w, h);
        return aurora;
    }

    @Test
    public void sizeChangeGivesEachBlobItsRadiusAndShader() {
        Aurora aurora = laidOut(1920, 1080);
        // At 1920x1080 the three radii rise by the same step of 153.6: 864, 1017.6 and 1171.2.
        assertEquals(864f, aurora.radii[0], 0.01f);
        assertEquals(1017.6f, aurora.radii[1], 0.01f);
        assertEquals(1171.2f, aurora.radii[2], 0.01f);
        for (int i = 0; i < aurora.paints.length; i++) assertNotNull(aurora.paints[i].getShader());
    }

    @Test
    public void drawsSoftBlobsOnACanvasAndSurvivesAnEarlyDraw() {
        Aurora early = new Aurora(RuntimeEnvironment.getApplication());
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Drawing before layout must not throw; the paint still has no shader and the centre pixel
        // of the 200x100 bitmap stays fully transparent.
        early.draw(new Canvas(bitmap));
        assertNull(early.paints[0].getShader());
        assertEquals(0, Color.alpha(bitmap.getPixel(100, 50)));

        // Once laid out at the bitmap's size, drawing into the same bitmap gives the centre pixel
        // some alpha.
        laidOut(200, 100).draw(new Canvas(bitmap));
        assertTrue(Color.alpha(bitmap.getPixel(100, 50)) > 0);
    }
}
