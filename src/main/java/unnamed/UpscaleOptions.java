package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The values of the "upscaling" preference, the default first. */
public final class UpscaleOptions {
    /** "off" (the default), "hd" and "4k", as SettingsAction labels them. */
    public static final List<String> values = Collections.unmodifiableList(Arrays.asList("off", "hd", "4k"));

    /**
     * Statics only. Keep "off" at index 0, because the first value is the default.
     */
    private UpscaleOptions() {
    }
}
