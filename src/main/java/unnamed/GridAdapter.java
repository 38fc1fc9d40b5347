/*
 * Binds the activity's grid entries to poster cells and sizes each new cell from the parent width
 * and the activity's column count. Each bind reads the entry's option for the title, label, saved
 * progress and logo. It routes click, long-click and key events back to the activity with the
 * option or the entry. The activity's entries and tipo must be set before the grid binds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import br.com.Zenlara.tv.GradeActivity;

import java.util.Locale;

public final class GridAdapter extends RowAdapter {
    public final GradeActivity activity;

    public GridAdapter(GradeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getItemCount() {
        return activity.entries.size();
    }

    @Override
    public final void onBindViewHolder(ListHolder viewHolder, int position) {
        GridHolder holder = (GridHolder) viewHolder;
        ImageView logoNivel = holder.logo;
        ProgressBar progress = holder.progress;
        View rootView = holder.itemView;
        GradeActivity activity = this.activity;
        GridEntry item = (GridEntry) activity.entries.get(position);
        ChoiceOption opt = item.option;
        holder.title.setText(opt.displayTitle());
        String category = opt.title;
        // Upper-cased with Locale.ROOT so the label does not depend on the device language.
        String upperCategory = StringUtils.firstChars(1, category).toUpperCase(Locale.ROOT);
        holder.label.setText(upperCategory);

        // Series options never show progress; other options look up a stored float under the key
        // "f|" plus the title.
        Float progressValue = opt.series
                ? null
                : CoroutineBuilders.readFloat(activity, "f|".concat(category));
        // The bar shows only for a positive value, and progress is scaled by 1000, so 0.42 becomes
        // 420.
        progress.setVisibility(progressValue != null && progressValue > 0.0F ? 0 : 8);
        if (progressValue != null) {
            progress.setProgress((int) (progressValue * 1000.0F));
        }

        String labelText = opt.displayTitle();
        boolean isExtras = opt.series;
        // The logo lookup tries the display title first and falls back to the raw title when it
        // finds nothing.
        String logoUrl = ConfigLoader.logoFor(labelText, isExtras);
        if (logoUrl == null) {
            logoUrl = ConfigLoader.logoFor(category, isExtras);
        }

        String currentSlug = activity.tipo;
        // tipo must be set before binding; a null value is reported as uninitialized and the bind
        // throws.
        if (currentSlug == null) {
            CommonUtil.uninitialized("tipo");
            throw null;
        }

        if (currentSlug.equals("extras")) {
            // In the extras screen any pending logo load is cancelled so a recycled cell cannot
            // show an old logo, and the label becomes a large white text tile.
            Assertions.cancelImageRequest(logoNivel);
            logoNivel.setVisibility(View.GONE);
            TextView textView = holder.label;
            textView.setBackgroundResource(2131230841);
            textView.setText(activity.getString(2131820962));
            textView.setTextColor(-1);
            textView.setTextSize(40.0F);
            holder.label.setVisibility(View.VISIBLE);
        } else {
            TextView nomeLista = holder.label;
            AndroidUtil.showLogo(logoNivel, nomeLista, logoUrl);
        }

        rootView.setOnClickListener(new ClickAction(activity, opt, (byte) 5));
        rootView.setOnLongClickListener(new LongClickAction(activity, item));
        rootView.setOnKeyListener(new KeyAction(activity, item, (byte) 0));
    }

    @Override
    public final ListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558457, parent, false);
        int availableWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd();
        GradeActivity activity = this.activity;
        // columnCount must be non-zero. Before the parent is measured its width is 0, so
        // columnWidth is not positive and the inflated layout is kept.
        int columnWidth = availableWidth / activity.columnCount;
        if (columnWidth > 0) {
            float density = activity.getResources().getDisplayMetrics().density;
            // Each cell is its column width minus 16dp, and its 8dp margins fill the gap. For
            // example, a 1920px parent with 6 columns and density 2 gives 320px columns and 288px
            // cells, and the poster is then (288 − 24) × 1.45 = 382px tall.
            int itemWidth = columnWidth - (int) (16.0F * density);
            ViewGroup.MarginLayoutParams params = new GridLayoutManager.LayoutParams(itemWidth, -2);
            int spacingPx = (int) (8.0F * density);
            params.setMargins(spacingPx, spacingPx, spacingPx, spacingPx);
            view.setLayoutParams(params);
            View frameLayout = view.findViewById(2131361899);
            ViewParent parentView = frameLayout.getParent();
            View framePoster = (View) parentView;
            // Poster height follows the item width at a 1.45 aspect ratio.
            framePoster.getLayoutParams().height = (int) ((itemWidth - 12.0F * density) * 1.45F);
        }

        View posterView = view.findViewById(2131361899);
        ViewParent posterParent = posterView.getParent();
        View posterParentView = (View) posterParent;
        // Clipping to the outline is applied to every new cell, even when the width sizing was
        // skipped.
        posterParentView.setClipToOutline(true);

        return new GridHolder(view);
    }
}
