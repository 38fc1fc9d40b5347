package unnamed;

import android.view.KeyEvent;
import android.view.View;

import br.com.Zenlara.tv.GradeActivity;

/**
 * Keys on a card of the poster grid, by kind. Kind 0: the remote's options key (MENU, 82) does what
 * a long press does (LongClickAction), since TV remotes seldom long-press; other keys keep their
 * normal handling.
 */
public final class KeyAction implements View.OnKeyListener {
    public final GradeActivity activity;
    public final GridEntry entry;
    public final byte kind;

    public KeyAction(GradeActivity activity, GridEntry entry, byte kind) {
        this.activity = activity;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only kind 0 is built; any other kind is a programming error and throws.
        if (kind != 0) {
            throw new IllegalStateException("KeyAction kind " + kind);
        }
        // Only the press runs the long-click action. The release and other keys return false and
        // keep their normal handling.
        if (keyCode != KeyEvent.KEYCODE_MENU || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        return new LongClickAction(activity, entry).onLongClick(view);
    }
}
