package br.com.Zenlara.tv;

import android.app.UiModeManager;
import android.content.res.Configuration;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowUIModeManager;

/**
 * The test device is a television: UiModeManager reports the TV mode type from the start, before FastApp reads it
 * (DeviceInfo; DeviceMode fixes touch or remote mode once). Robolectric's own answer ignores the qualifiers.
 * Use with {@code @Config(qualifiers = "w960dp-h540dp-land-television", shadows = TvDevice.class)}.
 */
@Implements(UiModeManager.class)
public class TvDevice extends ShadowUIModeManager {
    /**
     * This only applies to tests that name this class in their shadows. Other tests keep
     * Robolectric's own mode type.
     */
    @Implementation
    @Override
    protected int getCurrentModeType() {
        // The answer is fixed and ignores the configuration, so every test using this shadow runs
        // as a TV.
        return Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
