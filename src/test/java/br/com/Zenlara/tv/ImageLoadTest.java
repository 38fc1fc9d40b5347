package br.com.Zenlara.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AndroidUtil;

/**
 * The Java image path (ImageRequestBuilder, RequestExtras.target, ImageLoaders.get) on the Coil 3 loader that
 * FastApp.buildImageLoader makes: a logo served by the list-host stand-in (stubs/data/fast-tv-canais.pages.dev/logos,
 * an 8x6 red PNG) ends up in an ImageView. Native graphics: Coil decodes with ImageDecoder.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageLoadTest {

    @Test
    public void aLogoFromTheListHostIsShownInItsView() throws Exception {
        // Coil loads into a view only once it is attached to a window: the sign-in screen's window holds it.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ImageView logo = new ImageView(screen);
        TextView initial = new TextView(screen);
        // Putting the view in the activity's content attaches it to a window.
        screen.addContentView(logo, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AndroidUtil.showLogo(logo, initial, "https://fast-tv-canais.pages.dev/logos/teste.png");
        // The initial's text view is hidden at once, before the image arrives.
        assertEquals(View.GONE, initial.getVisibility());
        // Up to 10 000 ms for the download and decode.
        assertTrue("the logo arrived", SignedIn.idleUntil(() -> logo.getDrawable() != null, 10_000));
        Bitmap shown = ((BitmapDrawable) logo.getDrawable()).getBitmap();
        assertEquals(8, shown.getWidth());
        assertEquals(6, shown.getHeight());
        // A pixel inside the 8x6 image: red shows the PNG itself was decoded.
        assertEquals(Color.RED, shown.getPixel(3, 3));
    }
}
