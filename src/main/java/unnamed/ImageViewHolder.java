package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.Zenlara.tv.R;

/** One row of the live channel list (ImageListAdapter): logo, number, name, group header, programme and progress. */
public final class ImageViewHolder extends ListHolder {
    public final ImageView imageView;
    public final TextView badgeView;
    public final TextView titleView;
    public final TextView headerView;
    public final TextView statusText;
    public final View favoriteIcon;
    public final ProgressBar progressBar;
    /** The logo URL the image view was last loaded from, so a rebind with the same URL does not reload it. */
    public String loadedUrl;

    public ImageViewHolder(View itemView) {
        super(itemView);
        // A missing id leaves its field null, while a view of another type fails the cast here.
        // favoriteIcon is kept as a plain View, so any view type works for it.
        this.imageView = (ImageView) itemView.findViewById(R.id.guia_canal_logo);
        this.badgeView = (TextView) itemView.findViewById(R.id.guia_canal_numero);
        this.titleView = (TextView) itemView.findViewById(R.id.guia_canal_nome);
        this.headerView = (TextView) itemView.findViewById(R.id.guia_canal_grupo);
        this.statusText = (TextView) itemView.findViewById(R.id.guia_canal_programa);
        this.favoriteIcon = itemView.findViewById(R.id.guia_canal_marca);
        this.progressBar = (ProgressBar) itemView.findViewById(R.id.guia_canal_progresso);
    }
}
