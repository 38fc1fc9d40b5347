/*
 * Looks up the child views of one list row once, at construction, and keeps them in fields so
 * binding code can fill image, titles, time, progress, status and badge without searching the view
 * tree again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class MediaItemViewHolder extends ListHolder {
    public final View container;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView timeView;
    public final ProgressBar progressBar;
    public final TextView statusView;
    public final TextView badgeView;

    public MediaItemViewHolder(View view) {
        super(view);
        View view1 = view.findViewById(2131361929);
        // Each getClass() call fails fast with NullPointerException when the layout lacks an id,
        // and each cast fails with ClassCastException when a view has another type, so the layout
        // must supply all eight views.
        view1.getClass();
        this.container = view1;
        View view2 = view.findViewById(2131361928);
        view2.getClass();
        this.imageView = (ImageView) view2;
        View view3 = view.findViewById(2131361931);
        view3.getClass();
        this.titleView = (TextView) view3;
        View view4 = view.findViewById(2131361930);
        view4.getClass();
        this.subtitleView = (TextView) view4;
        View view5 = view.findViewById(2131361934);
        view5.getClass();
        this.timeView = (TextView) view5;
        View view6 = view.findViewById(2131361932);
        view6.getClass();
        this.progressBar = (ProgressBar) view6;
        View view7 = view.findViewById(2131361933);
        view7.getClass();
        this.statusView = (TextView) view7;
        View view8 = view.findViewById(2131361927);
        view8.getClass();
        this.badgeView = (TextView) view8;
    }
}
