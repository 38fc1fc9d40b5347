/*
 * Click callback for a grid screen whose action byte picks one effect on its activity. It can
 * return the first cover view, switch the filter off or on, or clear the filter text. The last
 * three refresh the grid and return Unit.
 */
package unnamed;

import android.view.ViewGroup;

import br.com.Zenlara.tv.GradeActivity;
import kotlin.Unit;

public final class GradeActions implements ClickCallback {
    public final GradeActivity activity;
    public final byte action;

    public GradeActions(GradeActivity gradeActivity, byte action) {
        this.action = action;
        this.activity = gradeActivity;
    }

    @Override
    public final Object get() {
        byte action = this.action;
        Unit unit = Unit.INSTANCE;
        GradeActivity activity = this.activity;
        switch (action) {
            // Action 0 needs capas to be set. If it is null, it is reported as uninitialized, and
            // throw null ends the path so no value is returned.
            case 0:
                ViewGroup viewGroup = activity.capas;
                if (viewGroup != null) {
                    return viewGroup.getChildAt(0);
                }
                Intrinsics.throwUninitialized("capas");
                throw null;
            case 1:
                activity.filterEnabled = false;
                activity.refreshGrid();
                return unit;
            case 2:
                activity.filterEnabled = true;
                activity.refreshGrid();
                return unit;
            // Any action outside 0 to 2 clears the filter text before refreshing.
            default:
                activity.filterText = "";
                activity.refreshGrid();
                return unit;
        }
    }
}
