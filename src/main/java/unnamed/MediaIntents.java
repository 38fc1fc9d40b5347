package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

/** The KeyEvent a media-button intent carries in its EXTRA_KEY_EVENT extra, or null. */
public final class MediaIntents {
    private MediaIntents() {
    }

    @SuppressWarnings("deprecation")
    public static KeyEvent getKeyEvent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return null;
        }
        // Read as Object and type-checked, so any other parcelable under that key gives null
        // instead of a ClassCastException.
        Object event = extras.getParcelable(Intent.EXTRA_KEY_EVENT);
        return event instanceof KeyEvent ? (KeyEvent) event : null;
    }
}
