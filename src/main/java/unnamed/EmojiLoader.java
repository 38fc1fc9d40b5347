package unnamed;

import android.content.Context;

/**
 * emoji2 EmojiCompatInitializer.BackgroundDefaultLoader look-alike: loads the default emoji font
 * config for the application context (the load itself is MediaTask kind 6).
 */
public final class EmojiLoader {
    public final Context context;

    public EmojiLoader(Context context) {
        this.context = context.getApplicationContext();
    }
}
