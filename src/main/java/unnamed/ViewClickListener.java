package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.Zenlara.tv.EscolhaActivity;
import br.com.Zenlara.tv.MainActivity;

/**
 * MainActivity's click listeners. 0: the list header focuses the category chips; 1: the VOD entry
 * opens the catalogue (EscolhaActivity); 2: the numpad's delete key; 3: the numpad's OK key;
 * 4: a tap beside the numpad closes it.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Selects the action in onClick. A value outside 0 to 4 throws only when a click arrives, not
     * at construction.
     */
    public final byte kind;

    public ViewClickListener(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (kind) {
            case 0:
                activity.focusCategory();
                return;
            case 1:
                activity.startActivity(new Intent(activity, EscolhaActivity.class));
                return;
            case 2: {
                // Edits the activity's buffer in place, then shows it.
                StringBuilder buffer = activity.numpadBuffer;
                // Delete on an empty buffer changes nothing but still refreshes the display.
                if (buffer.length() > 0) {
                    buffer.deleteCharAt(buffer.length() - 1);
                }
                activity.numpadValue.setText(buffer);
                return;
            }
            case 3:
                activity.submitNumpad();
                return;
            case 4:
                activity.clearNumpad();
                return;
            default:
                throw new IllegalStateException("ViewClickListener kind " + kind);
        }
    }
}
