package unnamed;

import br.com.Zenlara.tv.AjustesActivity;

/**
 * The settings screen's update offer (AjustesActivity.screen; AjustesActivity.helper builds one lazily through
 * SettingsTask kind 7): live TV's DownloadTask, with its texts shown as toasts by ActivityAction kind 0.
 */
public final class ThemePicker extends DownloadTask {
    /**
     * Adds nothing to DownloadTask; the listener gets the texts to show.
     */
    public ThemePicker(AjustesActivity activity, ActivityAction listener) {
        super(activity, listener);
    }
}
