package unnamed;

import android.view.KeyEvent;
import android.view.View;

import br.com.Zenlara.tv.MainActivity;

/**
 * Kind 2: keys on a category chip. DOWN (20) moves into the list at the
 * first channel of the chip's group; other keys keep their normal handling.
 */
public final class KeyListenerAdapter implements View.OnKeyListener {
    public final MainActivity activity;
    public final Task firstIndex;
    public final byte kind;

    public KeyListenerAdapter(MainActivity activity, Task firstIndex, byte kind) {
        this.activity = activity;
        this.firstIndex = firstIndex;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (kind != 2) {
            throw new IllegalStateException("KeyListenerAdapter kind " + kind);
        }
        // 20 is DPAD_DOWN; only the press is handled, the release falls through.
        if (keyCode != 20 || event.getAction() != 0) {
            return false;
        }
        int index = ((Number) firstIndex.invoke()).intValue();
        // A negative index means the chip's group has no channel in the list, and the key is left
        // to normal handling.
        if (index < 0) {
            return false;
        }
        // Schedules the move to that channel, then focuses the channel list; returning true
        // consumes the key.
        MainActivity.scheduleChannelRequest(activity, index);
        activity.channels.requestFocus();
        return true;
    }
}
