package unnamed;

import android.content.Intent;
import android.view.View;

import br.com.Zenlara.tv.FichaActivity;
import br.com.Zenlara.tv.GradeActivity;

/**
 * Long press (or the options key, KeyAction kind 0) on a card of the poster grid: opens the
 * title's details page (FichaActivity with the "alvo.*" extras of the card's title), as the
 * home screen's options do for its cards.
 */
public final class LongClickAction implements View.OnLongClickListener {
    public final GradeActivity activity;
    public final GridEntry entry;

    public LongClickAction(GradeActivity activity, GridEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final boolean onLongClick(View view) {
        // While the activity finishes, returning false leaves the press unconsumed and starts
        // nothing.
        if (activity.isFinishing()) {
            return false;
        }
        activity.startActivity(entry.option.putInto(new Intent(activity, FichaActivity.class)));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
