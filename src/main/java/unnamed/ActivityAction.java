package unnamed;

import br.com.Zenlara.tv.AjustesActivity;

/**
 * Labels one option of a settings choice dialog, picked by kind: 1 the "abrirEm" place, 2 the
 * sleep-timer minutes, 3 the upscaling mode. Labels use the same strings as the row values. Kind 0
 * is the settings screen's update offer's (ThemePicker's) message sink.
 */
public final class ActivityAction implements ResultCallback, DownloadTask.Listener {
    public final AjustesActivity activity;
    public final byte kind;

    public ActivityAction(AjustesActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** The update offer's progress or outcome text (kind 0). */
    @Override
    public final void update(String text) {
        // Takes the same path as invoke, so the text reaches the kind-0 toast.
        invoke(text);
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                // The update offer's message (ThemePicker, like the live screen's update progress text):
                // the settings screen has no status line, so it shows as a toast.
                android.widget.Toast.makeText(activity, String.valueOf(value), android.widget.Toast.LENGTH_LONG).show();
                // Kind 0 returns Unit, while the other kinds return their label string.
                return kotlin.Unit.INSTANCE;
            case 1:
                // "canal" opens on the last channel; any other value on the start screen.
                return activity.getString("canal".equals(value) ? 2131820572 : 2131820574);
            case 2: {
                // Kind 2's value must be a Number; anything else fails the cast.
                int minutes = ((Number) value).intValue();
                // 0 minutes turns the timer off.
                return minutes == 0 ? activity.getString(2131820581) : activity.getString(2131820600, minutes);
            }
            case 3:
                // "hd" and "4k" have their own labels. Any other value, null included, gets the
                // third.
                return activity.getString("hd".equals(value) ? 2131820603 : "4k".equals(value) ? 2131820602 : 2131820604);
            default:
                throw new IllegalStateException("ActivityAction kind " + kind + " has no label");
        }
    }
}
