package unnamed;

import br.com.Zenlara.tv.AjustesActivity;

/**
 * The settings screen's lazy helper (AjustesActivity.helper, built by SettingsTask kind 7) from the
 * screen and its ActivityAction kind 0. It has the shape of the live screen's update offer
 * (MainActivity.lazyBackgroundTask: DownloadTask built from the screen and its progress-text
 * action), but nothing reads the lazy value, so no member beyond what it was built from is called.
 */
public final class ThemePicker {
    public final AjustesActivity activity;
    public final ActivityAction listener;

    public ThemePicker(AjustesActivity activity, ActivityAction listener) {
        this.activity = activity;
        this.listener = listener;
    }
}
