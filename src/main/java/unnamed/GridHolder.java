package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.Zenlara.tv.R;

/** Holds the views of one GradeActivity card (layout item_grade), looked up once when it is created. */
public final class GridHolder extends ListHolder {
    public final TextView title;
    /** The initial shown over the poster when there is no logo; the "extras" label on that grid. */
    public final TextView label;
    public final ImageView logo;
    public final ProgressBar progress;

    public GridHolder(View view) {
        // The views are looked up once here, so binding a recycled card needs no findViewById.
        super(view);
        // findViewById returns null for an id missing from the layout, and the cast lets the null
        // through to the field.
        this.title = (TextView) view.findViewById(R.id.grade_title);
        this.label = (TextView) view.findViewById(R.id.grade_label);
        this.logo = (ImageView) view.findViewById(R.id.grade_logo);
        this.progress = (ProgressBar) view.findViewById(R.id.grade_progress);
    }
}
