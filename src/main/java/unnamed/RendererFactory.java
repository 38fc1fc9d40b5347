package unnamed;

import android.content.Context;

import androidx.media3.exoplayer.DefaultRenderersFactory;

/** DefaultRenderersFactory under the name MainActivity uses. */
public final class RendererFactory extends DefaultRenderersFactory {
    public RendererFactory(Context context) {
        // Adds nothing; the renderers and defaults are those of DefaultRenderersFactory.
        super(context);
    }
}
